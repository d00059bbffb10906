/*
 * Exercises the settings screen inside MainActivity: opening it from the options menu, picking
 * decimal places from a list dialog, resetting, sharing, rating and closing. Each test finds the
 * fragment by its "Settings" tag, clicks its bound views and reads the subtitle, the title and
 * Preferences back. Closing goes through the toolbar's image button, and it must remove the
 * fragment and redraw the calculator beneath it. Dialog dismissals are delayed, so the tests
 * advance the main looper before checking them.
 */
package app.stock2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.prefs.Preferences
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings: opened from a calculator's menu, decimal places, share, rate, reset, close. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * Nullable because the tag lookup returns null once the fragment has been removed, which the
     * close checks rely on.
     */
    private fun settings(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("Settings") as SettingsFragment?

    private fun idleFor(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Clicks the first ImageButton child of the toolbar. If the toolbar has none, first throws
     * NoSuchElementException and the test fails.
     */
    private fun close(s: SettingsFragment) {
        val toolbar = s.binding!!.toolbar as Toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
    }

    @Test
    fun menuOpensSettingsDecimalPlacesAreSavedAndResetRestoresThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val s = settings(activity)!!
        assertEquals("3", s.binding!!.subtitleView.text.toString())

        (s.binding!!.headerInclude as View).performClick()
        assertTrue(s.dialogAlt.isShowing)
        // The list steps by one decimal place: position 1 is checked for the current 3, so
        // position 3 picks 5.
        assertEquals(1, s.dialogAlt.listView.checkedItemPosition)
        s.dialogAlt.listView.performItemClick(null, 3, 3L)
        assertEquals("5", s.binding!!.subtitleView.text.toString())
        assertEquals(5, Preferences.getInstance().numberDecimal)
        // The dialog closes after a delay, so the clock is moved 250 ms ahead before checking that
        // it is gone.
        idleFor(250)
        assertFalse(s.dialogAlt.isShowing)

        // Reset: back to 3 decimals and the default country, which shows the locale's symbol (en-US).
        Preferences.getInstance().setCountry("India")
        (s.binding!!.toolbarRow as View).performClick()
        // India is set first, so that the return to DEFAULT shows the reset also restores the
        // country.
        assertEquals("3", s.binding!!.subtitleView.text.toString())
        assertEquals(3, Preferences.getInstance().numberDecimal)
        assertEquals("DEFAULT", Preferences.getInstance().country)
        assertEquals("$", s.binding!!.titleView.text.toString())

        close(s)
        // The tag lookup finds nothing after closing, so the fragment was removed, not just
        // hidden.
        assertNull(settings(activity))
    }

    @Test
    fun closingSettingsRefreshesTheCalculatorWithTheNewDecimals() {
        val (activity, f) = openTab<ShareCalculatorFragment>(2)
        f.binding.notesInput.setText("7")
        f.binding.codeInput.setText("10")
        f.binding.nameInput.setText("9")
        f.binding.emailInput.setText("6")
        f.binding.toolbarInclude.actionButton.performClick()
        // 7 shares at 10, a target average of 9 and a new price of 6 give (70 + 6x) / (7 + x) = 9.
        // That makes x = 7 / 3, shown here as 2.33.
        assertEquals("2.33", f.binding.phoneRow.subtitle.text.toString())

        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val s = settings(activity)!!
        (s.binding!!.headerInclude as View).performClick()
        s.dialogAlt.listView.performItemClick(null, 3, 3L)
        close(s)
        // There is no second calculate click, so closing the settings is what redraws the same
        // result with five places.
        assertEquals("2.33333", f.binding.phoneRow.subtitle.text.toString())
    }

    @Test
    fun shareOpensOneChooserAndRateOpensTheStoreOrToasts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val s = settings(activity)!!
        val shadow = shadowOf(activity)
        // Clears the activities started earlier, so the next reads see only what these clicks
        // start.
        shadow.clearNextStartedActivities()

        // Two clicks in a row start only one chooser: after the chooser is read, the next started
        // activity is null.
        s.binding!!.scrollContainer.performClick()
        s.binding!!.scrollContainer.performClick()
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertNull(shadow.nextStartedActivity)

        s.binding!!.listContainer.performClick()
        // The rate click starts the store's market URI for this package and sets the "Rate"
        // preference.
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), shadow.nextStartedActivity.data)
        assertTrue(Preferences.getInstance().prefs.getBoolean("Rate", false))

        // The flag is cleared first, so the failing path can be seen to leave it unset.
        Preferences.getInstance().prefs.edit().putBoolean("Rate", false).commit()
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent with no registered activity. The click then ends in the toast, and "Rate"
        // stays false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        s.binding!!.listContainer.performClick()
        assertEquals(activity.getString(R.string.google_play_not_installed_error), ShadowToast.getTextOfLatestToast())
        assertFalse(Preferences.getInstance().prefs.getBoolean("Rate", false))
    }
}
