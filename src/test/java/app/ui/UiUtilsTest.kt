package app.ui

import app.prefs.Preferences
import currency.CurrencyItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** Rules of the shared helpers: the chosen currency's symbol and the decimal places. */
@RunWith(RobolectricTestRunner::class)
class UiUtilsTest {

    @Test
    fun currencySymbolComesFromTheSavedCountryList() {
        val prefs = Preferences.getInstance()
        prefs.setCountryList(arrayListOf(CurrencyItem("India", "₹"), CurrencyItem("Japan", "¥")))
        prefs.setCountry("Japan")
        assertEquals("¥", UiUtils.currencySymbol())
        prefs.setCountry("Atlantis")
        assertEquals("", UiUtils.getCurrencySymbol())
    }

    @Test
    fun formatDecimalUsesTheDecimalPlacesSetting() {
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals("2.333", UiUtils.formatDecimal(7.0 / 3))
            Preferences.getInstance().prefs.edit().putInt("numberDecimal", 5).apply()
            assertEquals("2.33333", UiUtils.formatDecimal(7.0 / 3))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
