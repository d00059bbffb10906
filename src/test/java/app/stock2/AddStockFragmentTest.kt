package app.stock2

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RobolectricTestRunner
import app.stock2.StockDbTesting.calculateAndOpenSave
import app.stock2.StockDbTesting.db
import app.stock2.StockDbTesting.onDisk
import app.stock2.StockDbTesting.saveAs
import app.stock2.StockDbTesting.startMain
import app.stock2.StockDbTesting.top
import com.lordeRel.android.R
import currency.StockName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddStockFragmentTest {

    @Before
    fun setUp() = StockDbTesting.resetDatabase()

    @Test
    fun doneSavesNameRowsAndTotalsThenOpensHistory() {
        val activity = startMain()
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5", "30" to "7"))
        saveAs(activity, addStock, "Acme")

        val names = onDisk { db(activity).stockNameDao().loadAllStockName() }
        assertEquals(listOf("Acme"), names.map { it.name })
        val rows = onDisk { db(activity).stockDetailsDao().loadSelectedStockDetails(names[0].id) }
        assertEquals(listOf("10" to "5", "30" to "7"), rows.map { it.quantity to it.price })
        rows.forEach {
            assertEquals("Acme", it.stockName)
            assertEquals(260.0, it.totalPrice.toDouble(), 1e-9)
            assertEquals(40.0, it.totalShare.toDouble(), 1e-9)
            assertEquals(6.5, it.averageShare.toDouble(), 1e-9)
        }
        assertTrue(top(activity) is StockHistoryFragment)
    }

    @Test
    fun blankOrZeroNameOnlyToasts() {
        val activity = startMain()
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5"))
        for (name in listOf("", "   ", "0")) {
            saveAs(activity, addStock, name)
            assertEquals(activity.getString(R.string.pParameters), ShadowToast.getTextOfLatestToast())
        }
        assertTrue(onDisk { db(activity).stockNameDao().loadAllStockName() }.isEmpty())
        assertTrue(top(activity) is AddStockFragment)
    }

    @Test
    fun nameAlreadySavedIgnoringCaseShowsMessageAndSavesNothing() {
        val activity = startMain()
        onDisk { db(activity).stockNameDao().insertStockName(StockName().apply { name = "Acme" }) }
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5"))
        saveAs(activity, addStock, "ACME")

        assertEquals(activity.getString(R.string.avg_share_error), latestMessage())
        assertEquals(1, onDisk { db(activity).stockNameDao().loadAllStockName() }.size)
        assertTrue(onDisk { db(activity).stockDetailsDao().loadAllStockDetails() }.isEmpty())
        assertTrue(top(activity) is AddStockFragment)
    }

    @Test
    fun twentyFiveNamesStillTakeOneMore() {
        val activity = startMain()
        onDisk { (1..25).forEach { i -> db(activity).stockNameDao().insertStockName(StockName().apply { name = "S$i" }) } }
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5"))
        saveAs(activity, addStock, "Acme")

        assertEquals(26, onDisk { db(activity).stockNameDao().loadAllStockName() }.size)
        assertTrue(top(activity) is StockHistoryFragment)
    }

    @Test
    fun twentySixNamesAlreadySavedShowsLimitMessage() {
        val activity = startMain()
        onDisk { (1..26).forEach { i -> db(activity).stockNameDao().insertStockName(StockName().apply { name = "S$i" }) } }
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5"))
        saveAs(activity, addStock, "Acme")

        assertEquals(activity.getString(R.string.invalid_quantity), latestMessage())
        assertEquals(26, onDisk { db(activity).stockNameDao().loadAllStockName() }.size)
    }

    private fun latestMessage(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }
}
