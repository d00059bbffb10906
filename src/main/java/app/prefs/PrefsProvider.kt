/*
 * Returns the AppPreferences that MyApplication.onCreate stored, and throws if it has not been set
 * yet.
 */
package app.prefs

import com.lordeRel.android.utils.MyApplication

internal object PrefsProvider  : () -> AppPreferences {
    operator override fun invoke(): AppPreferences {
        return MyApplication.prefs!!
    }
}
