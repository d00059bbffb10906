// Stand-in for a preferences holder; only code no job reaches (AudioSpatializerHelper) reads it.
package prefs

import android.content.SharedPreferences

interface PrefsHolder {
    fun getPreferences(): SharedPreferences
}
