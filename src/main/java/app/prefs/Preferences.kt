/*
 * Each call returns a freshly constructed `PrefsProvider`, typed as `AppPreferences`.
 */
package app.prefs

/**
 * The one holder of the app's AppPreferences, made by MyApplication.onCreate and reached through
 * PrefsProvider.
 */
object Preferences {
    fun getInstance(): AppPreferences = PrefsProvider()
}
