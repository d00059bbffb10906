/*
 * Provides shared helpers for the calculator tests. openTab launches the main activity and returns
 * the fragment behind one tab, idle runs every pending main-looper task, and latestMessage reads
 * the text of the newest alert.
 */
package app.stock2

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.prefs.Preferences
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the app's main screen and opens the calculator tab at [tab]. */
fun <T> openTab(tab: Int): Pair<MainActivity, T> {
    // Results with two decimals, as chosen in the settings.
    Preferences.getInstance().prefs.edit().putInt("numberDecimal", 2).commit()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomePagerFragment
    // Selecting a tab only posts the page change, so the looper must be drained before the page
    // fragment can be found by its tag.
    home.binding!!.tabLayout.getTabAt(tab)!!.select()
    idle()
    // The cast to T is unchecked, so a wrong T fails with ClassCastException where the caller uses
    // the result, not here.
    @Suppress("UNCHECKED_CAST")
    return activity to (home.childFragmentManager.findFragmentByTag("f$tab") as T)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The message of the latest alert shown with UiUtils.showMessage. */
fun latestMessage(): String {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
}
