package app.stock2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.format.FormatUtils
import app.stock2.StockDbTesting.db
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StockHistoryFragmentTest {

    @Before
    fun setUp() = StockDbTesting.resetDatabase()

    /** Saves a stock the way AddStockFragment does: its name, then one row per (quantity, price). */
    private fun seed(name: String, rows: List<Pair<String, String>>, cost: String, shares: String, average: String) = onDisk {
        val database = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        database.stockNameDao().insertStockName(StockName().apply { this.name = name })
        val id = database.stockNameDao().findByName(name).id
        rows.forEach { (q, p) -> database.stockDetailsDao().add(StockRecord(id, 5, name, q, p, cost, shares, average)) }
    }

    private fun openHistory(activity: MainActivity): StockHistoryFragment {
        shadowOf(activity).clickMenuItem(2131296529)
        drain()
        return top(activity) as StockHistoryFragment
    }

    private fun rows(fragment: StockHistoryFragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun historyListsSavedStocksByNameWithTheirTotals() {
        seed("Zeta", listOf("10" to "5", "30" to "7"), "260.0", "40.0", "6.5")
        seed("alpha", listOf("4" to "2"), "8.0", "4.0", "2.0")
        val activity = startMain()
        val history = openHistory(activity)

        val rows = rows(history)
        assertEquals(listOf("alpha", "Zeta"), rows.map { text(it, R.id.history_stock_name) })
        assertEquals(FormatUtils.formatCurrency(6.5), text(rows[1], R.id.history_average_cost))
        assertEquals(FormatUtils.formatShares(40.0), text(rows[1], R.id.history_total_share))
        assertEquals(FormatUtils.formatCurrency(260.0), text(rows[1], R.id.history_total_cost))
    }

    @Test
    fun deleteRemovesTheNameAndItsRowsToastsAndReloads() {
        seed("Zeta", listOf("10" to "5", "30" to "7"), "260.0", "40.0", "6.5")
        seed("alpha", listOf("4" to "2"), "8.0", "4.0", "2.0")
        val activity = startMain()
        val history = openHistory(activity)

        rows(history)[1].findViewById<View>(R.id.history_delete).performClick()
        drain()

        assertEquals(activity.getString(R.string.stock_deleted), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("alpha"), onDisk { db(activity).stockNameDao().loadAllStockName() }.map { it.name })
        assertEquals(listOf("alpha"), onDisk { db(activity).stockDetailsDao().loadAllStockDetails() }.map { it.stockName })
        assertEquals(listOf("alpha"), rows(history).map { text(it, R.id.history_stock_name) })
    }

    @Test
    fun deletingTheLastStockGoesBack() {
        seed("alpha", listOf("4" to "2"), "8.0", "4.0", "2.0")
        val activity = startMain()
        val history = openHistory(activity)

        rows(history)[0].findViewById<View>(R.id.history_delete).performClick()
        drain()

        assertTrue(onDisk { db(activity).stockNameDao().loadAllStockName() }.isEmpty())
        assertFalse(top(activity) is StockHistoryFragment)
    }

    @Test
    fun editOpensTheStockAverageScreenWithTheSavedRows() {
        seed("Zeta", listOf("10" to "5", "30" to "7"), "260.0", "40.0", "6.5")
        val activity = startMain()
        val history = openHistory(activity)

        rows(history)[0].findViewById<View>(R.id.history_edit).performClick()
        drain()

        val edit = top(activity) as StockAverageFragment
        assertEquals(listOf("10" to "5", "30" to "7"), edit.selectedStockList.map { it.quantity to it.price })
    }
}
