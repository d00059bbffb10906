/*
 * At start-up, creates the shared AppPreferences that PrefsProvider hands out. It then records in
 * the "commafraction" flag, read by isCommaFraction, whether the default locale writes decimals
 * with a comma.
 */
package com.lordeRel.android.utils

import android.app.Application
import app.prefs.AppPreferences
import app.prefs.Preferences
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        prefs = AppPreferences(applicationContext)

        val numberFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        val separator = numberFormat.decimalFormatSymbols.decimalSeparator
        val str = separator.toString()

        // A '.' separator, as in US English, stores false, and ',', as in German, stores true. Any
        // other separator leaves the stored flag unchanged.
        if (str.contentEquals(".")) {
            Preferences.getInstance().prefs.edit().putBoolean("commafraction", false).apply()
        } else if (str.contentEquals(",")) {
            Preferences.getInstance().prefs.edit().putBoolean("commafraction", true).apply()
        }
    }

    companion object {
        var prefs: AppPreferences? = null
    }
}
