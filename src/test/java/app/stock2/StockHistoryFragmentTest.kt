/*
 * Checks the saved-stock list. Before each test the database is reset and two stocks are seeded.
 * History is opened from the menu, and its rows are read through every laid-out view holder. Each
 * delete click is followed by drain, so the disk delete, the reload and the toast have all run
 * before the database and the list are checked.
 */
package app.stock2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import app.format.FormatUtils
import app.stock2.StockDbTesting.db
import app.stock2.StockDbTesting.drain
import app.stock2.StockDbTesting.onDisk
import app.stock2.StockDbTesting.openHistory
import app.stock2.StockDbTesting.seed
import app.stock2.StockDbTesting.startMain
import app.stock2.StockDbTesting.top
import com.lordeRel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The saved stocks (StockHistoryFragment, MixedListAdapter mode 0, delete). */
@RunWith(RobolectricTestRunner::class)
class StockHistoryFragmentTest {

    @Before
    fun setUp() {
        StockDbTesting.resetDatabase()
        seed("Zeta", listOf("10" to "5", "30" to "7"), "260.0", "40.0", "6.5")
        seed("alpha", listOf("4" to "2"), "8.0", "4.0", "2.0")
    }

    private fun rows(fragment: StockHistoryFragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Every position must have a laid-out view holder, or the !! fails the test.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun historyListsSavedStocksByNameWithTheirTotals() {
        val activity = startMain()
        val rows = rows(openHistory(activity))

        // alpha comes before Zeta. A plain code-point order would reverse them, since uppercase
        // letters sort before lowercase ones.
        assertEquals(listOf("alpha", "Zeta"), rows.map { text(it, R.id.history_stock_name) })
        // The expected text goes through FormatUtils, so the check follows the app's own number
        // formatting.
        assertEquals(FormatUtils.formatAmount(6.5), text(rows[1], R.id.history_average_cost))
        assertEquals(FormatUtils.formatQuantity(40.0), text(rows[1], R.id.history_total_share))
        assertEquals(FormatUtils.formatAmount(260.0), text(rows[1], R.id.history_total_cost))
    }

    @Test
    fun deleteRemovesTheNameAndItsRowsToastsReloadsAndAnEmptyListGoesBack() {
        val activity = startMain()
        val history = openHistory(activity)

        rows(history)[1].findViewById<View>(R.id.history_delete).performClick()
        drain()
        assertEquals(activity.getString(R.string.stock_deleted), ShadowToast.getTextOfLatestToast())
        // Both the name and its detail rows are gone from the database.
        assertEquals(listOf("alpha"), onDisk { db().stockNameDao().loadAllStockName() }.map { it.name })
        assertEquals(listOf("alpha"), onDisk { db().stockDetailsDao().loadAllStockDetails() }.map { it.stockName })
        assertEquals(listOf("alpha"), rows(history).map { text(it, R.id.history_stock_name) })

        rows(history)[0].findViewById<View>(R.id.history_delete).performClick()
        drain()
        assertTrue(onDisk { db().stockNameDao().loadAllStockName() }.isEmpty())
        // Deleting the last stock leaves history, so another screen is on top.
        assertFalse(top(activity) is StockHistoryFragment)
    }

    @Test
    fun aSecondDeleteBeforeTheReloadIsShownRemovesTheRowTapped() {
        // With Mid added, the list reads alpha, Mid, Zeta.
        seed("Mid", listOf("1" to "1"))
        val rows = rows(openHistory(startMain()))

        rows[0].findViewById<View>(R.id.history_delete).performClick()
        onDisk { } // the delete and the reload have run; the rows on screen are still the old ones
        // rows[1] is Mid in the old list; after the reload, position 1 would be Zeta. Zeta
        // surviving shows the delete follows the row tapped, not its position.
        rows[1].findViewById<View>(R.id.history_delete).performClick()
        drain()
        assertEquals(listOf("Zeta"), onDisk { db().stockNameDao().loadAllStockName() }.map { it.name })
        assertEquals(listOf("Zeta", "Zeta"), onDisk { db().stockDetailsDao().loadAllStockDetails() }.map { it.stockName })
    }
}
