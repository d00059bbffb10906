/*
 * Turns doubles into display or input text, with the decimal places read from the settings on
 * every call. `normalize` prepares typed text for parsing.
 */
package app.format

import app.prefs.Preferences
import java.text.DecimalFormat
import java.util.Locale

/**
 * Result and message formatting shared by the calculators. Results use the "numberDecimal" setting
 * as the most decimals shown.
 */
object FormatUtils {
    /** The decimal places chosen in the settings (3 while unset). */
    private fun places(): Int {
        val places = Preferences.getInstance().numberDecimal
        // A stored 0 is read as unset, so the setting cannot ask for zero decimals.
        return if (places != 0) places else 3
    }

    /** Money: grouped, at most numberDecimal decimals, in the default locale. */
    @JvmStatic
    fun formatAmount(value: Double): String {
        // The setter overrides the pattern's two '#' places, and trailing zeros are dropped. With
        // numberDecimal 2 in an English locale, 1234.5678 gives "1,234.57" and 2.50 gives "2.5".
        val format = DecimalFormat("#,##0.##")
        format.maximumFractionDigits = places()
        return format.format(value)
    }

    /** A number of shares, shown like an amount. */
    @JvmStatic
    fun formatQuantity(value: Double): String = formatAmount(value)

    /** A number written back into an input field: no grouping, at most numberDecimal decimals. */
    @JvmStatic
    fun formatDecimal(value: Double): String {
        // With numberDecimal 3, 1234.5 gives "1234.5" and 0.12345 gives "0.123". There is no
        // grouping, so the text can be parsed again.
        val format = DecimalFormat("0.##")
        format.maximumFractionDigits = places()
        return format.format(value)
    }

    /** A field name placed inside a message: lower case. */
    @JvmStatic
    fun formatLabel(text: String): String = text.lowercase(Locale.getDefault())

    /** Typed number text made readable by toDouble(): a decimal comma becomes a dot. */
    @JvmStatic
    fun normalize(text: String): String = text.replace(',', '.')
}
