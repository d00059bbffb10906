/*
 * Tests ProfitCalculatorDialog, the bottom sheet that prices the sale of a fixed holding.
 * openSheet opens tab 0 only to get an activity, shows the sheet for a share count and price, and
 * wraps the newest dialog in Sheet. The cases check cost, sale and profit under price and percent
 * commissions, the empty-price toast, and that commissions and modes saved to Preferences come
 * back after clearing and reopening.
 */
package app.stock2

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.prefs.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordeRel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profit sheet (ProfitCalculatorDialog) for a fixed holding. */
@RunWith(RobolectricTestRunner::class)
class ProfitSheetTest {

    /** The sheet's views, found by id. */
    class Sheet(val dialog: BottomSheetDialog) {
        /**
         * Each getter looks its view up on every access. The !! throws at once if an id is missing
         * from the sheet.
         */
        private fun <V : View> v(id: Int): V = dialog.findViewById<V>(id)!!
        private fun row(id: Int): LinearLayout = v(id)
        val sellPrice: EditText get() = v(R.id.middle_input)
        val buyCommission: EditText get() = v(R.id.amount_table)
        val sellCommission: EditText get() = v(R.id.discount_1)
        val buyByPercent: RadioButton get() = v(R.id.button_1)
        val buyByPrice: RadioButton get() = v(R.id.button_2)
        val sellByPercent: RadioButton get() = v(R.id.quality_1)
        val sellByPrice: RadioButton get() = v(R.id.quality_2)
        val calculate: View get() = v(R.id.calculate_button)
        val clear: View get() = v(R.id.reset_button)
        /**
         * The result rows share one layout, so each value is the text_2 view inside the row with
         * the given id.
         */
        val cost: TextView get() = row(R.id.stock_priority).findViewById(R.id.text_2)
        val sale: TextView get() = row(R.id.stock_title).findViewById(R.id.text_2)
        val profit: TextView get() = row(R.id.stock_footer).findViewById(R.id.text_2)
        val loss: TextView get() = row(R.id.stock_quantity).findViewById(R.id.text_2)
        val lossRow: View get() = v(R.id.stock_quantity)
    }

    private fun openSheet(shares: Double, price: Double): Sheet {
        // The tab's fragment is not used, so Any serves as its type.
        val (activity, _) = openTab<Any>(0)
        ProfitCalculatorDialog(activity, shares, price).show2()
        idle()
        return Sheet(ShadowDialog.getLatestDialog() as BottomSheetDialog)
    }

    @Test
    fun commissionsInPercentOrPriceGiveCostSaleAndProfit() {
        val sheet = openSheet(10.0, 50.0)
        // Nothing saved yet: both commissions in price mode.
        assertTrue(sheet.buyByPrice.isChecked)
        assertTrue(sheet.sellByPrice.isChecked)

        sheet.sellPrice.setText("60")
        sheet.buyCommission.setText("1")
        sheet.sellCommission.setText("1")
        sheet.calculate.performClick()
        // In price mode, cost is 10 × 50 + 1 = 501 and sale is 10 × 60 − 1 = 599. Profit is 98,
        // which is 19.56% of 501.
        assertEquals("501", sheet.cost.text.toString())
        assertEquals("599", sheet.sale.text.toString())
        assertEquals("98 (19.56%)", sheet.profit.text.toString())

        sheet.buyByPercent.performClick()
        sheet.sellByPercent.performClick()
        // Percent mode recalculates on the click. 1% of 500 gives 505, 1% of 600 gives 594, and
        // the profit of 89 is 17.62% of 505.
        assertEquals("505", sheet.cost.text.toString())
        assertEquals("594", sheet.sale.text.toString())
        assertEquals("89 (17.62%)", sheet.profit.text.toString())

        // A sale below cost shows the loss row.
        sheet.sellPrice.setText("40")
        sheet.calculate.performClick()
        assertEquals(View.VISIBLE, sheet.lossRow.visibility)
        // 10 × 40 less 1% is 396, and 505 − 396 = 109, which is 21.58% of 505.
        assertEquals("109 (21.58%)", sheet.loss.text.toString())
    }

    @Test
    fun emptySellPriceToastsAndSavedChoicesComeBack() {
        val sheet = openSheet(10.0, 50.0)
        sheet.calculate.performClick()
        assertEquals("Please enter sell price", ShadowToast.getTextOfLatestToast())
        // A lone decimal point is no price either.
        sheet.sellPrice.setText(".")
        sheet.calculate.performClick()
        assertEquals(2, ShadowToast.shownToastCount())
        // The two refused calculations leave the stored buy commission at "DEFAULT".
        assertEquals("DEFAULT", Preferences.getInstance().commission)

        sheet.sellPrice.setText("60")
        sheet.buyCommission.setText("2")
        sheet.sellCommission.setText("3")
        sheet.buyByPercent.performClick()
        // One mode click saves both typed commissions, not only the one whose mode changed.
        assertEquals("2", Preferences.getInstance().commission)
        assertEquals("3", Preferences.getInstance().sellCommission)

        // Clear empties everything, then refills the saved commissions.
        sheet.clear.performClick()
        assertEquals("", sheet.sellPrice.text.toString())
        assertEquals("", sheet.profit.text.toString())
        assertEquals("2", sheet.buyCommission.text.toString())
        assertEquals("3", sheet.sellCommission.text.toString())

        // A new sheet restores commissions and modes.
        sheet.dialog.dismiss()
        val again = openSheet(10.0, 50.0)
        assertEquals("2", again.buyCommission.text.toString())
        assertEquals("3", again.sellCommission.text.toString())
        // Only the buy mode was switched to percent, so the sell mode comes back as price.
        assertTrue(again.buyByPercent.isChecked)
        assertFalse(again.sellByPercent.isChecked)
    }
}
