/*
 * Wraps one private SharedPreferences file, "StockAverageProfitViewPager", in typed properties and
 * setters. Every read goes straight to prefs, so nothing is cached here. Missing strings read as
 * "DEFAULT", ints as 0 and the flag as false. Writes use apply(), which updates memory at once and
 * saves to disk in the background. The country list is stored as one Base64 string of Parcel
 * bytes. setCountryList writes it and countryList reads it back.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.util.Base64
import currency.CurrencyItem
import java.util.Locale

class AppPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("StockAverageProfitViewPager", Context.MODE_PRIVATE)

    var sellCommission: String
        get() = prefs.getString("sellcommission", "DEFAULT").toString()
        set(value) = prefs.edit().putString("sellcommission", value).apply()

    val theme: String
        get() = prefs.getString("theme", "DEFAULT").toString()

    val country: String
        get() = prefs.getString("country", "DEFAULT").toString()

    var commission: String
        get() = prefs.getString("commission", "DEFAULT").toString()
        set(value) = prefs.edit().putString("commission", value).apply()

    val stockLine: Int
        get() = prefs.getInt("stockline", 0)

    val locale : Locale
        get() {
            val s = Locale.getDefault().toLanguageTag()
            // Falls back to the device's current language tag, such as "en-US", when the key is
            // missing. A fresh install therefore follows the system language.
            val languageTag = prefs.getString("locale_key", s ) ?: Locale.getDefault().toLanguageTag()
            return Locale.forLanguageTag(languageTag)
        }

    val numberDecimal: Int
        get() = prefs.getInt("numberDecimal", 0)

    val isCommaFraction: Boolean
        get() = prefs.getBoolean("commafraction", false)

    val countryList: ArrayList<CurrencyItem>?
        get() {
            val countryList = prefs.getString("allCountryList", "")
            val listString = countryList ?: ""

            // An absent or empty entry yields null rather than an empty list. A saved empty list
            // still reads back as an empty list, because its count int makes the stored string
            // non-empty.
            if(listString.isEmpty()){
                return null
            }

            val byte = Base64.decode(listString, Base64.DEFAULT)
            val parcel = Parcel.obtain()
            parcel.unmarshall(byte, 0, byte.size)
            parcel.setDataPosition(0)

            // The first int is the count written by setCountryList. Items must then be read in the
            // same order with the same CREATOR, or the parcel position drifts.
            val size = parcel.readInt()
            val countryAllList = ArrayList<CurrencyItem>()
            (0 until size).forEach {
                val item = CurrencyItem.CREATOR.createFromParcel(parcel)
                countryAllList.add(item)
            }

            // Returns the Parcel to the pool, so the parcel must not be used after this.
            parcel.recycle()

            return countryAllList
        }

    fun setLocale(value: Locale) = prefs.edit().putString("locale_key", value.toLanguageTag()).apply()

    fun setSellPercentagePrice(value: String) = prefs.edit().putString("Sellpercantageprice", value).apply()

    fun setBuyPercentagePrice(value: String) = prefs.edit().putString("Buypercantageprice", value).apply()

    fun setCountry(value: String) = prefs.edit().putString("country", value).apply()

    fun setCountryList(value: ArrayList<CurrencyItem>){
        val editor = prefs.edit()

        val parcel = Parcel.obtain()
        // The layout is the count first, then each item in list order, mirroring countryList. For
        // example, two items give the int 2 followed by two item records.
        parcel.writeInt(value.size)

        value.forEach {
            it.writeToParcel(parcel, 0)
        }

        // The bytes are taken before recycle(), because recycling releases the parcel's contents.
        val byte = parcel.marshall()
        parcel.recycle()

        editor.putString("allCountryList", Base64.encodeToString(byte, Base64.DEFAULT))
        editor.apply()
    }

    var sellPercentagePrice: String
        get() = prefs.getString("Sellpercantageprice", "DEFAULT").toString()
        /**
         * JvmName gives the property setter its own JVM name. Without it, the setter would clash
         * with setSellPercentagePrice(String), which has the same signature.
         */
        @JvmName("putSellPercentagePrice") set(value) = setSellPercentagePrice(value)

    var buyPercentagePrice: String
        get() = prefs.getString("Buypercantageprice", "DEFAULT").toString()
        /**
         * Renamed for the same clash, with setBuyPercentagePrice.
         */
        @JvmName("putBuyPercentagePrice") set(value) = setBuyPercentagePrice(value)

    fun setTheme(value: String) = prefs.edit().putString("theme", value).apply()
}
