/*
 * Tests the profit tab, opened as tab 1. The helpers cast the binding's loosely typed views, type
 * in values, press calculate in the header and read each result row's subtitle. The cases cover
 * flat and percentage commissions, input messages and reset, the mode that derives the sell price
 * from a percentage, and a comma-decimal locale. Asserted results carry no trailing zeros.
 */
package app.stock2

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.forms.TitledRowBinding
import app.prefs.Preferences
import app.binding.ButtonBarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

/** The profit tab. */
@RunWith(RobolectricTestRunner::class)
class ProfitFragmentTest {

    private fun et(view: Any?) = view as EditText
    private fun result(row: Any?) = (row as TitledRowBinding).subtitle.text.toString()
    /**
     * header is cast to ButtonBarBinding. Its actionButton runs the calculation, and its
     * secondView clears the form in the reset test.
     */
    private fun calculate(f: ProfitFragment) = (f.binding.header as ButtonBarBinding).actionButton.performClick()

    /** Picks [item] in the mode dialog opened from [link]. */
    private fun pickMode(link: Any?, item: Int) {
        (link as TextView).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // performItemClick needs a row view, so the adapter builds one for the chosen position.
        list.performItemClick(list.adapter.getView(item, null, list), item, list.adapter.getItemId(item))
        // The dialog dismisses after a delay, so the looper is advanced 300 ms before checking
        // that it is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun profitAndLossWithCommissionModes() {
        val (_, f) = openTab<ProfitFragment>(1)
        val b = f.binding
        et(b.leftInput).setText("10")
        et(b.middleInput).setText("50")
        et(b.sustain).setText("60")
        et(b.amount).setText("2")
        et(b.discount).setText("2")
        calculate(f)
        // Nothing saved yet: flat commissions.
        assertEquals("502", result(b.priority))
        // With flat commissions, cost is 10 × 50 + 2 = 502 and sale is 10 × 60 − 2 = 598. Profit
        // is 96, and 96 / 502 = 19.12%.
        assertEquals("598", result(b.caption))
        assertEquals("96 (19.12%)", result(b.footer))
        assertEquals(View.GONE, (b.quantity as TitledRowBinding).container.visibility)

        // Percentage commissions: 2% per share on each side.
        (b.payload as RadioButton).performClick()
        (b.height as RadioButton).performClick()
        // Switching both modes recalculates without pressing calculate. 2% of 500 is 10, giving
        // 510; 2% of 600 is 12, giving 588. Profit is 78, which is 15.29% of 510.
        assertEquals("510", result(b.priority))
        assertEquals("588", result(b.caption))
        assertEquals("78 (15.29%)", result(b.footer))
        // The chosen mode is saved to Preferences as soon as it is clicked.
        assertEquals("Percentage", Preferences.getInstance().buyPercentagePrice)

        et(b.sustain).setText("40")
        calculate(f)
        // A sale below cost shows the loss row. 10 × 40 less 2% is 392, and 510 − 392 = 118, which
        // is 23.14% of 510.
        assertEquals(View.VISIBLE, (b.quantity as TitledRowBinding).container.visibility)
        assertEquals("118 (23.14%)", result(b.quantity))
    }

    @Test
    fun messagesAndResetKeepingSavedCommissions() {
        val (_, f) = openTab<ProfitFragment>(1)
        val b = f.binding
        calculate(f)
        // Fields are checked in order (shares, purchase price, sell price), and the first one
        // missing picks the message.
        assertEquals("Please enter number of shares", latestMessage())
        et(b.leftInput).setText("10")
        calculate(f)
        assertEquals("Please enter purchase price", latestMessage())
        // A lone decimal point counts as no purchase price.
        et(b.middleInput).setText(".")
        calculate(f)
        assertEquals("Please enter purchase price", latestMessage())
        et(b.middleInput).setText("50")
        calculate(f)
        assertEquals("Please enter sell price", latestMessage())

        et(b.sustain).setText("60")
        et(b.amount).setText("1.5")
        calculate(f)
        (b.header as ButtonBarBinding).secondView.performClick()
        // Reset clears the inputs and results. The amount field, stored by the last calculation,
        // comes back as 1.5, and the empty discount field comes back as 0.
        assertEquals("", et(b.leftInput).text.toString())
        assertEquals("", result(b.footer))
        assertEquals("1.5", et(b.amount).text.toString())
        assertEquals("0", et(b.discount).text.toString())
    }

    @Test
    fun profitPercentModeComputesTheSellPrice() {
        val (_, f) = openTab<ProfitFragment>(1)
        val b = f.binding
        pickMode(b.stockLabel, 0)
        // Picking the first item turns on swipeProfitSell and switches the sell price from typed
        // to derived.
        assertTrue(Preferences.getInstance().prefs.getBoolean("swipeProfitSell", false))
        assertEquals(View.VISIBLE, (b.thresholdBox as View).visibility)
        assertFalse(et(b.sustain).isEnabled)

        et(b.leftInput).setText("10")
        et(b.middleInput).setText("50")
        et(b.thresholdInput).setText("10")
        // With no commissions, the sell price is 50 + 10% = 55, and the profit is 10 × 5 = 50,
        // which is 10% of 500.
        assertEquals("55", et(b.sustain).text.toString())
        assertEquals("50 (10%)", result(b.footer))

        // The switch makes the percentage a loss.
        (b.switchValue as Switch).performClick()
        // The switch takes effect after a short delay, hence the 100 ms advance. 50 − 10% = 45,
        // and the loss of 50 moves to the loss row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("45", et(b.sustain).text.toString())
        assertEquals("50 (10%)", result(b.quantity))

        // Back to typing the sell price.
        pickMode(b.threshold, 1)
        assertEquals(View.GONE, (b.thresholdBox as View).visibility)
        assertTrue(et(b.sustain).isEnabled)
        // Leaving the mode clears the derived sell price and makes the field editable again.
        assertEquals("", et(b.sustain).text.toString())
    }

    @Test
    fun profitPercentTypedBeforeTheSharesStillGivesTheSellPrice() {
        // Storing swipeProfitSell before the tab opens starts it in the derived-price mode.
        Preferences.getInstance().prefs.edit().putBoolean("swipeProfitSell", true).commit()
        val (_, f) = openTab<ProfitFragment>(1)
        val b = f.binding
        et(b.thresholdInput).setText("20")
        et(b.middleInput).setText("50")
        et(b.leftInput).setText("10")
        // The percentage is typed before shares and price, yet the sell price 50 + 20% = 60, sale
        // 600 and profit 100 still come out once all are in.
        calculate(f)
        assertEquals("60", et(b.sustain).text.toString())
        assertEquals("600", result(b.caption))
        assertEquals("100 (20%)", result(b.footer))
    }

    /** A German locale: MyApplication sets "commafraction" and typed commas become dots. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun commaDecimalLocaleTakesCommasInPercentAndPurchasePrice() {
        Preferences.getInstance().prefs.edit().putBoolean("swipeProfitSell", true).commit()
        val (_, f) = openTab<ProfitFragment>(1)
        val b = f.binding
        et(b.leftInput).setText("3")
        et(b.thresholdInput).setText("10,5")
        et(b.middleInput).setText("50,5")
        // The typed commas already read back as dots, before any calculation.
        assertEquals("10.5", et(b.thresholdInput).text.toString())
        assertEquals("50.5", et(b.middleInput).text.toString())
        // 50.5 + 10.5% = 55.8025, written back with a dot; amounts are shown with the locale's comma.
        assertEquals("55.8", et(b.sustain).text.toString())
        // The figures follow from the written-back 55.8: 3 × 55.8 = 167.4, and less the cost of 3
        // × 50.5 = 151.5 that leaves 15.9.
        assertEquals("167,4", result(b.caption))
        assertEquals("15,9 (10.5%)", result(b.footer))
    }
}
