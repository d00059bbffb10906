package app.stock2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.stock2.StockDbTesting.drain
import app.stock2.StockDbTesting.onDisk
import app.stock2.StockDbTesting.startMain
import app.stock2.StockDbTesting.top
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import com.lordeRel.android.database.AppDatabase
import currency.StockName
import currency.StockRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J6: editing a saved stock (history edit button -> StockAverageFragment -> StockSaveTask). */
@RunWith(RobolectricTestRunner::class)
class StockAverageFragmentTest {

    @Before
    fun setUp() = StockDbTesting.resetDatabase()

    private fun database() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    /** A stock saved the way AddStockFragment saves it: the name, then one row per (quantity, price). */
    private fun seed(name: String, rows: List<Pair<String, String>>) = onDisk {
        database().stockNameDao().insertStockName(StockName().apply { this.name = name })
        val id = database().stockNameDao().findByName(name).id
        rows.forEach { (q, p) -> database().stockDetailsDao().add(StockRecord(id, 5, name, q, p, "0", "0", "0")) }
        id
    }

    /** Opens history from the menu and taps the edit button of the first stock. */
    private fun openEdit(activity: MainActivity): StockAverageFragment {
        shadowOf(activity).clickMenuItem(2131296529)
        drain()
        val history = top(activity) as StockHistoryFragment
        val list = history.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.history_edit).performClick()
        drain()
        return top(activity) as StockAverageFragment
    }

    private fun row(f: StockAverageFragment, i: Int) =
        f.requireView().findViewById<RecyclerView>(R.id.list_container).findViewHolderForAdapterPosition(i)!!.itemView

    private fun input(f: StockAverageFragment, i: Int, id: Int) = row(f, i).findViewById<EditText>(id)

    private fun result(f: StockAverageFragment, rowId: Int) =
        f.requireView().findViewById<View>(rowId).findViewById<TextView>(R.id.text_2).text.toString()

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
        assertEquals(5, f.requireView().findViewById<RecyclerView>(R.id.list_container).adapter!!.itemCount)
        assertEquals("30", input(f, 1, R.id.quantity_input).text.toString())
        assertEquals("7", input(f, 1, R.id.price_input).text.toString())
        assertEquals("6.5", result(f, R.id.app_bar))
        assertEquals("260", result(f, R.id.toolbar_1))
        assertEquals("40", result(f, R.id.toolbar_include))

        input(f, 1, R.id.price_input).setText("9")
        click(f, R.id.calculate_button)
        assertEquals("8", result(f, R.id.app_bar))

        click(f, R.id.help_view)

        val saved = onDisk { database().stockDetailsDao().loadSelectedStockDetails(id) }
        assertEquals(listOf("10" to "5", "30" to "9"), saved.map { it.quantity to it.price })
        assertEquals(listOf("320.0", "320.0"), saved.map { it.totalPrice })
        assertEquals("Stock saved", ShadowToast.getTextOfLatestToast())
        assertTrue(top(activity) is StockHistoryFragment)
    }

    @Test
    fun addedRowsAreInsertedAndResetReloadsTheSavedRows() {
        val id = seed("Zeta", listOf("10" to "5", "30" to "7"))
        val f = openEdit(startMain())

        input(f, 2, R.id.quantity_input).setText("20")
        input(f, 2, R.id.price_input).setText("4")
        click(f, R.id.help_view)
        val saved = onDisk { database().stockDetailsDao().loadSelectedStockDetails(id) }
        assertEquals(listOf("10" to "5", "30" to "7", "20" to "4"), saved.map { it.quantity to it.price })
    }

    @Test
    fun resetBringsBackTheSavedRowsAndAHalfFilledRowIsNamed() {
        seed("Zeta", listOf("10" to "5", "30" to "7"))
        val f = openEdit(startMain())

        input(f, 0, R.id.quantity_input).setText("99")
        click(f, R.id.reset_button)
        assertEquals("10", input(f, 0, R.id.quantity_input).text.toString())

        input(f, 3, R.id.quantity_input).setText("5")
        click(f, R.id.calculate_button)
        assertEquals("Row 4 enter the price", latestMessage())
    }
}
