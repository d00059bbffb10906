/*
 * Covers the average-down tab: four inputs, the calculate button, the results, the validation
 * messages and the profit link that opens a bottom sheet. fill sets all four inputs every time, so
 * each case fully replaces the one before it. The sheet is read through ProfitSheetTest.Sheet,
 * built on the shown BottomSheetDialog.
 */
package app.stock2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Average down, and the profit sheet its profit link opens. */
@RunWith(RobolectricTestRunner::class)
class ShareCalculatorFragmentTest {

    /**
     * The argument order matches the order the messages ask for: shares, purchase price, target
     * average, then new price.
     */
    private fun fill(f: ShareCalculatorFragment, shares: String, price: String, average: String, newPrice: String) {
        f.binding.notesInput.setText(shares)
        f.binding.codeInput.setText(price)
        f.binding.nameInput.setText(average)
        f.binding.emailInput.setText(newPrice)
    }

    @Test
    fun averageDownThenProfitSheet() {
        val (_, f) = openTab<ShareCalculatorFragment>(2)
        fill(f, "100", "50", "40", "30")
        f.binding.toolbarInclude.actionButton.performClick()

        // 100 at 50 averaged down to 40 by buying at 30 gives 5000 + 30x = 40(100 + x), so x =
        // 100. Those shares cost 3,000, for 200 shares and 8,000 in all.
        assertEquals("100", f.binding.phoneRow.subtitle.text.toString())
        assertEquals("3,000", f.binding.nameLabel.text.toString())
        assertEquals("200", f.binding.cityRow.subtitle.text.toString())
        assertEquals("8,000", f.binding.addressRow.subtitle.text.toString())
        assertEquals(View.VISIBLE, f.binding.buttonBar.visibility)

        // The profit link opens the sheet for 200 shares at the new average 40.
        f.binding.statusText.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        val form = ProfitSheetTest.Sheet(sheet)
        form.sellPrice.setText("50")
        form.calculate.performClick()
        // At 40 each, the 200 shares cost 8,000. Selling at 50 brings 10,000, a profit of 2,000,
        // which is 25% of the cost.
        assertEquals("8,000", form.cost.text.toString())
        assertEquals("10,000", form.sale.text.toString())
        assertEquals("2,000 (25%)", form.profit.text.toString())
    }

    @Test
    fun messagesForMissingValuesAndTargetOutsideThePrices() {
        val (_, f) = openTab<ShareCalculatorFragment>(2)
        fill(f, "", "50", "40", "30")
        f.binding.toolbarInclude.actionButton.performClick()
        assertEquals("Please enter number of shares", latestMessage())

        // A lone decimal point is no price.
        fill(f, "100", ".", "40", "30")
        f.binding.toolbarInclude.actionButton.performClick()
        assertEquals("Please enter purchase price", latestMessage())

        // An average of 0 counts as missing, and the message moves the focus to that input.
        fill(f, "100", "50", "0", "30")
        f.binding.toolbarInclude.actionButton.performClick()
        assertEquals("Please enter new average price", latestMessage())
        assertTrue(f.binding.nameInput.hasFocus())

        // Averaging down from 50 at 30: a target of 30 or less cannot be reached.
        fill(f, "100", "50", "25", "30")
        f.binding.toolbarInclude.actionButton.performClick()
        assertEquals("New average price should be more than new price and less than purchase price", latestMessage())
        // A failed check also hides the link bar, so no sheet can be opened from earlier results.
        assertEquals(View.GONE, f.binding.buttonBar.visibility)

        // Averaging up from 30 at 50: the target must lie below 50.
        fill(f, "100", "30", "50", "50")
        // When averaging up the rule flips: the target must be above the purchase price 30 and
        // below the new price 50. 50 equals the new price, so it fails.
        f.binding.toolbarInclude.actionButton.performClick()
        assertEquals("New average price should be less than new price and more than purchase price", latestMessage())

        // Clear empties inputs and results and hides the link bar.
        fill(f, "100", "50", "40", "30")
        f.binding.toolbarInclude.actionButton.performClick()
        f.binding.toolbarInclude.secondView.performClick()
        assertEquals("", f.binding.notesInput.text.toString())
        assertEquals("", f.binding.cityRow.subtitle.text.toString())
        assertEquals(View.GONE, f.binding.buttonBar.visibility)
    }
}
