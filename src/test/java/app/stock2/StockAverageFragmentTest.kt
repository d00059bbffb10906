/*
 * Tests editing a saved stock. Before each test the database is reset, then a stock is seeded on
 * the disk executor, the activity is started and history's edit button opens the edit fragment.
 * Helpers reach list rows by adapter position and result rows by id. Every click is followed by
 * drain, because loading and saving run on the disk executor and report back on the main looper.
 * Saved rows are read back through onDisk.
 */
package app.stock2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.prefs.Preferences
import app.stock2.StockDbTesting.db
import app.stock2.StockDbTesting.drain
import app.stock2.StockDbTesting.onDisk
import app.stock2.StockDbTesting.openHistory
import app.stock2.StockDbTesting.seed
import app.stock2.StockDbTesting.startMain
import app.stock2.StockDbTesting.top
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Editing a saved stock (history edit button -> StockAverageFragment -> StockSaveTask). */
@RunWith(RobolectricTestRunner::class)
class StockAverageFragmentTest {

    @Before
    fun setUp() = StockDbTesting.resetDatabase()

    /** Opens history from the menu and taps the edit button of the first stock. */
    private fun openEdit(activity: MainActivity): StockAverageFragment {
        // Only the first item is edited; with one seeded stock, that is the stock just seeded.
        val list = openHistory(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.history_edit).performClick()
        drain()
        return top(activity) as StockAverageFragment
    }

    private fun list(f: StockAverageFragment) = f.requireView().findViewById<RecyclerView>(R.id.list_container)

    /**
     * Position i must be laid out: findViewHolderForAdapterPosition returns null otherwise, and
     * the !! fails the test.
     */
    private fun input(f: StockAverageFragment, i: Int, id: Int) =
        list(f).findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(id)

    /**
     * Each result row holds a label in text_1 and a value in text_2, which is read by default.
     */
    private fun result(f: StockAverageFragment, rowId: Int, textId: Int = R.id.text_2) =
        f.requireView().findViewById<View>(rowId).findViewById<TextView>(textId).text.toString()

    private fun click(f: StockAverageFragment, id: Int) {
        f.requireView().findViewById<View>(id).performClick()
        drain()
    }

    @Test
    fun editShowsTheSavedRowsAndSavingChangesUpdatesThemAndOpensHistory() {
        val id = seed("Zeta", listOf("10" to "5", "30" to "7"))
        val activity = startMain()
        val f = openEdit(activity)

        // The saved count (5) sets the rows; the saved rows fill the first two, results are shown.
        assertEquals(5, list(f).adapter!!.itemCount)
        assertEquals("30", input(f, 1, R.id.quantity_input).text.toString())
        assertEquals("7", input(f, 1, R.id.price_input).text.toString())
        // (10 x 5 + 30 x 7) / 40 = 260 / 40 = 6.5, over 40 shares costing 260.
        assertEquals("6.5", result(f, R.id.app_bar))
        assertEquals("260", result(f, R.id.toolbar_1))
        assertEquals("Total cost", result(f, R.id.toolbar_1, R.id.text_1))
        assertEquals("40", result(f, R.id.toolbar_include))
        assertEquals("Total quantity", result(f, R.id.toolbar_include, R.id.text_1))

        input(f, 1, R.id.price_input).setText("9")
        click(f, R.id.calculate_button)
        // With price 9 on the second row: (50 + 270) / 40 = 320 / 40 = 8.
        assertEquals("8", result(f, R.id.app_bar))

        // On this screen help_view is the save button; its click saves the rows and opens history.
        click(f, R.id.help_view)

        val saved = onDisk { db().stockDetailsDao().loadSelectedStockDetails(id) }
        assertEquals(listOf("10" to "5", "30" to "9"), saved.map { it.quantity to it.price })
        // Every saved row carries the stock's new total cost, 320, not its own row's cost.
        assertEquals(listOf("320.0", "320.0"), saved.map { it.totalPrice })
        assertEquals(activity.getString(R.string.stock_saved), ShadowToast.getTextOfLatestToast())
        assertTrue(top(activity) is StockHistoryFragment)
    }

    @Test
    fun rowsAddedPastTheSavedOnesAreInserted() {
        val id = seed("Zeta", listOf("10" to "5", "30" to "7"))
        val f = openEdit(startMain())

        // Position 2 had no saved row, so filling it adds a third record instead of updating one.
        input(f, 2, R.id.quantity_input).setText("20")
        input(f, 2, R.id.price_input).setText("4")
        click(f, R.id.help_view)
        val saved = onDisk { db().stockDetailsDao().loadSelectedStockDetails(id) }
        assertEquals(listOf("10" to "5", "30" to "7", "20" to "4"), saved.map { it.quantity to it.price })
    }

    @Test
    fun resetBringsBackTheSavedRowsAHalfFilledRowIsNamedAndTheRowPickerRebuilds() {
        seed("Zeta", listOf("10" to "5", "30" to "7"))
        val activity = startMain()
        val f = openEdit(activity)

        // This unsaved edit is undone by reset, which refills the rows from the saved ones.
        input(f, 0, R.id.quantity_input).setText("99")
        click(f, R.id.reset_button)
        assertEquals("10", input(f, 0, R.id.quantity_input).text.toString())

        input(f, 3, R.id.quantity_input).setText("5")
        click(f, R.id.calculate_button)
        // Row numbers in messages count from 1, so position 3 is called Row 4.
        assertEquals("Row 4 enter the price", latestMessage())

        shadowOf(activity).clickMenuItem(R.id.action_rows)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The picker's position n stands for n + 2 rows, so position 1 gives 3. The list shrinks
        // to 3 rows and still holds the saved ones.
        assertEquals(3, Preferences.getInstance().stockLine)
        assertEquals(3, list(f).adapter!!.itemCount)
        assertEquals("30", input(f, 1, R.id.quantity_input).text.toString())
    }
}
