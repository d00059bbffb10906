/*
 * Tests the stock average tab, the first page of the home pager. The database is reset before each
 * test, and rows are typed by adapter position. The calculate button fills result rows read from
 * text_2. The results block stays hidden until a calculation succeeds. The row count comes from
 * the "stockline" preference and from the rows menu item's list dialog, whose choice rebuilds the
 * list.
 */
package app.stock2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.prefs.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordeRel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The stock average tab (StockCalculatorFragment). */
@RunWith(RobolectricTestRunner::class)
class StockCalculatorFragmentTest {

    @Before
    fun setUp() = StockDbTesting.resetDatabase()

    private fun list(f: StockCalculatorFragment) = f.requireView().findViewById<RecyclerView>(R.id.list_container)

    /**
     * Returns null for a position that is not laid out, and the !! then fails the test.
     */
    private fun row(f: StockCalculatorFragment, i: Int) = list(f).findViewHolderForAdapterPosition(i)!!.itemView

    private fun type(f: StockCalculatorFragment, i: Int, quantity: String, price: String) {
        row(f, i).findViewById<EditText>(R.id.quantity_input).setText(quantity)
        row(f, i).findViewById<EditText>(R.id.price_input).setText(price)
    }

    private fun click(f: StockCalculatorFragment, id: Int) {
        f.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun result(f: StockCalculatorFragment, rowId: Int) =
        f.requireView().findViewById<View>(rowId).findViewById<TextView>(R.id.text_2).text.toString()

    @Test
    fun calculateShowsTheResultsTheProfitLinkOpensTheSheetAndResetClears() {
        val (_, f) = openTab<StockCalculatorFragment>(0)
        assertEquals(5, list(f).adapter!!.itemCount)
        // Each row shows its 1-based number and the currency symbol of the default en-US locale.
        assertEquals("1", row(f, 0).findViewById<TextView>(R.id.button_save).text.toString())
        assertEquals("$", row(f, 0).findViewById<TextView>(R.id.button_update).text.toString())
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.content_layout).visibility)

        type(f, 0, "10", "5")
        type(f, 1, "30", "7.25")
        click(f, R.id.calculate_button)

        // (10 x 5 + 30 x 7.25) / 40 = 6.6875, shown with the 2 decimals chosen in the settings.
        assertEquals("6.69", result(f, R.id.app_bar))
        // 10 x 5 + 30 x 7.25 = 50 + 217.5 = 267.5 in cost, over 40 shares.
        assertEquals("267.5", result(f, R.id.toolbar_1))
        assertEquals("40", result(f, R.id.toolbar_include))
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.content_layout).visibility)

        // The profit link opens the profit sheet; Reset clears the rows and hides the results.
        click(f, R.id.profit_link)
        // The click must both create the bottom sheet and leave it showing.
        assertTrue(ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing)
        click(f, R.id.reset_button)
        assertEquals("", row(f, 0).findViewById<EditText>(R.id.quantity_input).text.toString())
        assertEquals("", row(f, 1).findViewById<EditText>(R.id.price_input).text.toString())
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.content_layout).visibility)
    }

    /** A locale with no country has no currency: the rows show no symbol. */
    @Test
    @Config(qualifiers = "en")
    fun aLocaleWithoutACountryShowsNoSymbol() {
        val (_, f) = openTab<StockCalculatorFragment>(0)
        assertEquals("", row(f, 0).findViewById<TextView>(R.id.button_update).text.toString())
    }

    @Test
    fun aHalfFilledRowShowsAMessageNamingThatRow() {
        val (_, f) = openTab<StockCalculatorFragment>(0)
        type(f, 0, "10", "5")
        type(f, 1, "30", "7")
        // Row 3 has a quantity but no price; the message names the missing half with a 1-based row
        // number.
        type(f, 2, "4", "")
        click(f, R.id.calculate_button)
        assertEquals("Row 3 enter the price", latestMessage())

        type(f, 2, "", "9")
        click(f, R.id.calculate_button)
        assertEquals("Row 3 enter the quantity", latestMessage())

        // A lone decimal point is no number.
        type(f, 2, ".", ".")
        // When both halves are unreadable, the quantity is reported first.
        click(f, R.id.calculate_button)
        assertEquals("Row 3 enter the quantity", latestMessage())

        // The first two rows may not be left empty.
        type(f, 1, "", "")
        // Rows past the second may stay empty, but an empty row 2 fails, and the check stops
        // there.
        type(f, 2, "", "")
        click(f, R.id.calculate_button)
        assertEquals("Row 2 enter the quantity", latestMessage())
    }

    @Test
    fun rowCountPickerIsPrecheckedSavesTheCountAndRebuildsTheRows() {
        // commit writes synchronously, so the fragment reads 4 rows when it is created.
        Preferences.getInstance().prefs.edit().putInt("stockline", 4).commit()
        val (activity, f) = openTab<StockCalculatorFragment>(0)
        assertEquals(4, list(f).adapter!!.itemCount)

        shadowOf(activity).clickMenuItem(R.id.action_rows)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 is checked for 4 rows, so the picker's position n stands for n + 2 rows and
        // position 5 picks 7.
        assertEquals(2, dialog.listView.checkedItemPosition)
        dialog.listView.performItemClick(null, 5, 5)
        // The dialog closes after a delay, so the clock is moved ahead before the preference, the
        // list and the dialog are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idle()

        assertEquals(7, Preferences.getInstance().stockLine)
        assertEquals(7, list(f).adapter!!.itemCount)
        assertTrue(!dialog.isShowing)
    }
}
