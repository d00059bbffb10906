/*
 * Holds a country and its symbol and makes them Parcelable, writing both strings in that order for
 * CurrencyItemCreator to read back.
 */
package currency

import android.os.Parcel
import android.os.Parcelable

data class CurrencyItem(
    val country: String,
    val symbol: String

) : Parcelable {
    // Parcelable implementation

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(symbol)
    }

    companion object {
        @JvmField
        val CREATOR: CurrencyItemCreator = CurrencyItemCreator()
    }


}
