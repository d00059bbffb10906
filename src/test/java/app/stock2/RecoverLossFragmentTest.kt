/*
 * Drives the recover-loss tab through its input fields and buttons, checking the formatted
 * results, the validation messages and the mode dialog. Both tests open the tab with openTab, type
 * into the fragment's fields, press the action button and read the result subtitles. The second
 * test also relies on delayed work queued by the dialog, so it advances the main looper before
 * checking the preference and the fields.
 */
package app.stock2

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.prefs.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Recover a loss. */
@RunWith(RobolectricTestRunner::class)
class RecoverLossFragmentTest {

    @Test
    fun recoveryFromATypedLoss() {
        val (_, f) = openTab<RecoverLossFragment>(3)
        val v = f.v
        v.h.setText("100")
        v.i.setText("50")
        v.e.setText("20")
        v.j.setText("5")
        v.b.actionButton.performClick()

        // The asserted values fit one case. With 100 at 50 and a 20% loss, the price is 40, and a
        // 5% target average is 47.5. Buying x at 40 so that (5000 + 40x) / (100 + x) = 47.5 gives
        // x = 33.33, which costs 1,333.33, for 6,333.33 over 133.33 shares.
        assertEquals("47.5", v.a.subtitle.text.toString())
        assertEquals("33.33", v.g.subtitle.text.toString())
        assertEquals("1,333.33", v.f.text.toString())
        assertEquals("6,333.33", v.n.subtitle.text.toString())
        assertEquals("133.33", v.o.subtitle.text.toString())

        // Clear empties the inputs and the results.
        v.b.secondView.performClick()
        assertEquals("", v.h.text.toString())
        assertEquals("", v.a.subtitle.text.toString())
        assertEquals("", v.f.text.toString())
    }

    @Test
    fun currentPriceModeFillsTheLossAndMessagesGuardTheInputs() {
        val (_, f) = openTab<RecoverLossFragment>(3)
        val v = f.v
        v.b.actionButton.performClick()
        assertEquals("Please enter number of shares", latestMessage())

        v.h.setText("100")
        // A lone decimal point is not read as a number, so the check stops at this field.
        v.i.setText(".")
        v.b.actionButton.performClick()
        assertEquals("Please enter purchase price", latestMessage())

        v.i.setText("50")
        // A current loss of 100 is rejected, because it must stay below 100%.
        v.e.setText("100")
        v.j.setText("5")
        v.b.actionButton.performClick()
        assertEquals("Current loss should be less than 100%", latestMessage())

        v.e.setText("20")
        v.j.setText("25")
        v.b.actionButton.performClick()
        assertEquals("Target loss should be less than current loss", latestMessage())

        // The mode dialog switches to typing the current price; the loss follows it.
        v.m.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // Moves the main looper's clock 300 ms ahead, so the delayed work queued by the dialog
        // runs before the preference and the fields are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(Preferences.getInstance().prefs.getBoolean("swipeCheck", false))
        assertEquals(View.VISIBLE, v.c.visibility)
        assertEquals(false, v.e.isEnabled)

        v.d.setText("40")
        // 40 against the 50 typed earlier is a 20% drop, the value the now disabled field shows.
        assertEquals("20", v.e.text.toString())
        v.j.setText("5")
        v.b.actionButton.performClick()
        assertEquals("47.5", v.a.subtitle.text.toString())
        assertEquals("133.33", v.o.subtitle.text.toString())
    }
}
