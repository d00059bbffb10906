/*
 * Drives the save flow of the add-stock screen under Robolectric. Each test starts the main
 * activity, runs a calculation through the StockDbTesting helpers and saves it under a name. It
 * then checks the stored names and rows and the fragment left on top. Stored data is read through
 * onDisk, and messages come from the latest toast or alert.
 */
package app.stock2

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
import org.robolectric.shadows.ShadowToast

/** Saving a calculated stock (AddStockFragment -> ClickHandler 3 -> DispatchTask 5). */
@RunWith(RobolectricTestRunner::class)
class AddStockFragmentTest {

    /**
     * Resetting before each test keeps one test's names and rows out of the next, which the size
     * and emptiness checks depend on.
     */
    @Before
    fun setUp() = StockDbTesting.resetDatabase()

    private fun names() = onDisk { db().stockNameDao().loadAllStockName() }

    @Test
    fun doneSavesNameRowsAndTotalsThenOpensHistory() {
        val activity = startMain()
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5", "30" to "7"))
        saveAs(activity, addStock, "Acme")

        val names = names()
        assertEquals(listOf("Acme"), names.map { it.name })
        val rows = onDisk { db().stockDetailsDao().loadSelectedStockDetails(names[0].id) }
        // Each calculation line is stored as its own row, in the order it was entered.
        assertEquals(listOf("10" to "5", "30" to "7"), rows.map { it.quantity to it.price })
        rows.forEach {
            assertEquals("Acme", it.stockName)
            // Every row repeats the holding's totals: 10 × 5 + 30 × 7 = 260 paid for 40 shares, so
            // the average is 260 / 40 = 6.5.
            assertEquals(listOf(260.0, 40.0, 6.5), listOf(it.totalPrice, it.totalShare, it.averageShare).map(String::toDouble))
        }
        assertTrue(top(activity) is StockHistoryFragment)
    }

    @Test
    fun blankOrZeroNameOnlyToasts() {
        val activity = startMain()
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5"))
        // An empty name, whitespace only and "0" are each refused with the same toast, and nothing
        // is saved or navigated.
        for (name in listOf("", "   ", "0")) {
            saveAs(activity, addStock, name)
            assertEquals(activity.getString(R.string.pParameters), ShadowToast.getTextOfLatestToast())
        }
        assertTrue(names().isEmpty())
        assertTrue(top(activity) is AddStockFragment)
    }

    @Test
    fun nameAlreadySavedIgnoringCaseShowsMessageAndSavesNothing() {
        val activity = startMain()
        onDisk { db().stockNameDao().insertStockName(StockName().apply { name = "Acme" }) }
        val addStock = calculateAndOpenSave(activity, listOf("10" to "5"))
        // The stored "Acme" blocks "ACME", so the duplicate check ignores case. This message comes
        // from an alert, not a toast.
        saveAs(activity, addStock, "ACME")

        assertEquals(activity.getString(R.string.avg_share_error), latestMessage())
        assertEquals(1, names().size)
        assertTrue(onDisk { db().stockDetailsDao().loadAllStockDetails() }.isEmpty())
        assertTrue(top(activity) is AddStockFragment)
    }

    @Test
    fun twentyFiveNamesStillTakeOneMoreThenTheLimitMessageShows() {
        // The 25 names are inserted through the DAO before the activity starts, so the screen
        // finds them already stored.
        onDisk { (1..25).forEach { i -> db().stockNameDao().insertStockName(StockName().apply { name = "S$i" }) } }
        val first = startMain()
        saveAs(first, calculateAndOpenSave(first, listOf("10" to "5")), "Acme")
        assertEquals(26, names().size)
        assertTrue(top(first) is StockHistoryFragment)

        val second = startMain()
        saveAs(second, calculateAndOpenSave(second, listOf("10" to "5")), "Beta")
        // With 26 names stored, the next save is refused and nothing is added, so the limit takes
        // effect at 26 names.
        assertEquals(second.getString(R.string.invalid_quantity), latestMessage())
        assertEquals(26, names().size)
    }
}
