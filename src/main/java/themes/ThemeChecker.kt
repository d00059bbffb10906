/*
 * Returns true when the string resource stringId equals selected exactly, compared character by
 * character with case kept.
 */
package themes

import android.content.Context

/**
 * Compares a stored theme name with the text of a theme-name string resource.
 */
object ThemeChecker {
    fun matches(context: Context, stringId: Int, label: String, selected: String): Boolean {
        val name = context.getString(stringId)
        return name.contentEquals(selected)
    }
}
