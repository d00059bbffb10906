/*
 * Holds the shared setup for the database tests. It resets the AppDatabase singleton, waits for
 * and runs work on the app's disk executor, seeds a stock the way the add-stock screen saves one,
 * and navigates through MainActivity's menu and the stock average tab. Screens load and save on
 * the disk executor and post their results to the main looper, so each navigation step ends with
 * drain before the top fragment is read.
 */
package app.stock2

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.AppExecutors
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import com.lordeRel.android.database.AppDatabase
import currency.StockName
import currency.StockRecord
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** Shared steps of the save-stock and history tests. */
internal object StockDbTesting {

    /** Each test has a new application and files folder, so the database is opened anew. */
    fun resetDatabase() {
        // Reaches the private static field by reflection; a missing field throws
        // NoSuchFieldException. The old instance is closed before the field is nulled, so
        // getInstance builds a new one for the new application.
        val field = AppDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /** Lets the disk executor and the main looper run until both are quiet. */
    fun drain() {
        // Each round waits up to 10 s for a marker task posted to the disk executor, then runs all
        // pending main-looper work. Eight rounds let work that hops between the two threads
        // several times settle. If the await times out, it returns false and the round carries on.
        repeat(8) {
            val latch = CountDownLatch(1)
            AppExecutors.getInstance().diskIO().execute { latch.countDown() }
            latch.await(10, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs database work where the app runs it: on the disk executor. */
    fun <T> onDisk(block: () -> T): T {
        // get rethrows a failure inside block as ExecutionException, and throws TimeoutException
        // after 10 s.
        val task = FutureTask(block)
        AppExecutors.getInstance().diskIO().execute(task)
        return task.get(10, TimeUnit.SECONDS)
    }

    fun db(): AppDatabase = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    /** Saves a stock as AddStockFragment does (its name, then one row per quantity/price, count 5); returns its id. */
    fun seed(name: String, rows: List<Pair<String, String>>, cost: String = "0", shares: String = "0", average: String = "0") = onDisk {
        db().stockNameDao().insertStockName(StockName().apply { this.name = name })
        // The id is read back by name after the insert, so it is whichever row findByName returns
        // for that name.
        val id = db().stockNameDao().findByName(name).id
        // Every row gets the same cost, shares and average.
        rows.forEach { (q, p) -> db().stockDetailsDao().add(StockRecord(id, 5, name, q, p, cost, shares, average)) }
        id
    }

    /** Opens history from the stock average tab's menu. */
    fun openHistory(activity: MainActivity): StockHistoryFragment {
        shadowOf(activity).clickMenuItem(R.id.action_history)
        drain()
        return top(activity) as StockHistoryFragment
    }

    fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        drain()
        return activity
    }

    fun top(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun calculator(activity: MainActivity): StockCalculatorFragment {
        // Looks one level into each fragment's child manager, which reaches the tab's page held
        // inside the home pager.
        val fragments = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        return fragments.filterIsInstance<StockCalculatorFragment>().first()
    }

    /** Types quantity/price rows into the stock average tab, calculates, and taps the save link. */
    fun calculateAndOpenSave(activity: MainActivity, rows: List<Pair<String, String>>): AddStockFragment {
        val root = calculator(activity).requireView()
        val list = root.findViewById<RecyclerView>(R.id.list_container)
        rows.forEachIndexed { i, (quantity, price) ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<EditText>(R.id.quantity_input).setText(quantity)
            row.findViewById<EditText>(R.id.price_input).setText(price)
        }
        // Calculate runs before help_view, whose click leads to the add-stock screen read below.
        root.findViewById<android.view.View>(R.id.calculate_button).performClick()
        root.findViewById<android.view.View>(R.id.help_view).performClick()
        drain()
        return top(activity) as AddStockFragment
    }

    /** Types the name into the add-stock screen and taps Done. */
    fun saveAs(activity: MainActivity, fragment: AddStockFragment, name: String) {
        fragment.requireView().findViewById<EditText>(R.id.stock_name).setText(name)
        // drain lets the save and the following navigation finish before the caller checks
        // anything.
        fragment.requireView().findViewById<android.view.View>(R.id.done).performClick()
        drain()
    }
}
