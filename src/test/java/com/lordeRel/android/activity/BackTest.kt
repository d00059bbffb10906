/*
 * Robolectric tests that drive MainActivity's back handling through onBackPressedDispatcher and
 * the toolbar up arrow, then check toasts, dialogs, the fragment back stack and whether the
 * activity is finishing. Every test builds the activity with start(), which runs the full create,
 * start and resume cycle and then drains the main looper. After each simulated press, idle()
 * drains the looper again, so posted fragment transactions and dialogs exist before anything is
 * asserted. The rate dialog's outcome is read from the prefs of Preferences.getInstance() under
 * the key Rate, which one test sets beforehand to skip the dialog.
 */
package com.lordeRel.android.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.prefs.Preferences
import app.stock2.AddStockFragment
import app.stock2.HomePagerFragment
import app.stock2.StockHistoryFragment
import com.lordeRel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Back pops screens; at the root a hint, then the rate dialog. */
@RunWith(RobolectricTestRunner::class)
class BackTest {

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs everything queued on the main looper, so fragment transactions posted during setup
        // are committed before a test inspects the back stack.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Attaches a title string argument before the fragment is handed to showFragment; no test here
     * compares the toolbar text.
     */
    private fun titled(fragment: app.stock2.BaseFragment): app.stock2.BaseFragment {
        val bundle = Bundle()
        bundle.putString("title", "")
        fragment.arguments = bundle
        return fragment
    }

    @Test
    fun firstBackAtRootHintsThenRateDialogNeverCloses() {
        val activity = start()
        // The first press at the root only shows the hint toast: no dialog is shown and the
        // activity is not finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)

        // With Rate still unset, a second press opens the rate dialog instead of closing the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.rate_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(activity.getString(R.string.later), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals(activity.getString(R.string.rate), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        // Clicking the positive button, whose label is never checked, must both record Rate as
        // true and finish the activity, as the two asserts below require.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // getBoolean falls back to false when the key is missing, so true here proves that the
        // click wrote the key.
        assertTrue(Preferences.getInstance().prefs.getBoolean("Rate", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onceRatedTheSecondBackClosesWithoutDialog() {
        // apply() updates the in-memory preferences at once, so start() already sees Rate as true.
        Preferences.getInstance().prefs.edit().putBoolean("Rate", true).apply()
        val activity = start()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Robolectric resets shadow state between tests, so a null latest dialog means nothing in
        // this test showed one.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rateWithoutStoreToastsAndStaysOpen() {
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent, so opening the store fails and the unable_to_rate toast
        // path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = start()
        activity.onBackPressedDispatcher.onBackPressed()
        // Both presses are made before a single idle(); the second press still reaches the dialog
        // branch.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(activity.getString(R.string.unable_to_rate), ShadowToast.getTextOfLatestToast())
        // A failed store launch neither records Rate nor finishes the activity.
        assertFalse(Preferences.getInstance().prefs.getBoolean("Rate", false))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun toolbarArrowPopsAndHistoryPopsPastAddStock() {
        val activity = start()
        val manager = activity.supportFragmentManager
        activity.showFragment(titled(AddStockFragment()))
        idle()
        // Two entries, the home pager and AddStockFragment, so the home screen itself sits on the
        // back stack and one pop returns to it.
        assertEquals(2, manager.backStackEntryCount)
        // Picks the toolbar child that is an ImageButton drawing the navigation icon; first()
        // throws NoSuchElementException if no up arrow is shown.
        val arrow = (0 until activity.toolbar.childCount).map { activity.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton && it.drawable == activity.toolbar.navigationIcon }
        arrow.performClick()
        idle()
        assertEquals(1, manager.backStackEntryCount)
        assertTrue(manager.findFragmentById(R.id.fragment_container) is HomePagerFragment)
        // At the root the up arrow is off: masking displayOptions with DISPLAY_HOME_AS_UP gives 0.
        assertEquals(0, activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP)

        // History opened from add-stock: with nothing saved it goes back by itself, and that back
        // skips the add-stock screen too.
        activity.showFragment(titled(AddStockFragment()))
        idle()
        activity.showFragment(titled(StockHistoryFragment()))
        idle()
        // A single idle() does not complete the history screen's own pop, so the loop sleeps 20 ms
        // and drains the looper each round, for up to ten seconds, until only the home entry is
        // left.
        val end = System.currentTimeMillis() + 10000
        while (manager.backStackEntryCount != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(1, manager.backStackEntryCount)
        assertTrue(manager.findFragmentById(R.id.fragment_container) is HomePagerFragment)
    }
}
