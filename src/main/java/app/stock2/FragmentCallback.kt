/*
 * One class carries several unrelated callbacks, told apart by `kind` and by which interface
 * method is called. `target` must be the fragment that matches the kind. `onQueryChanged`
 * dispatches on kind, while `onItemClick` and `onRowAction` cast without checking it.
 */
package app.stock2

import android.os.Handler
import android.os.Looper
import android.view.View
import app.data.AppExecutors
import app.prefs.ItemClickCallback
import app.prefs.Preferences
import app.stock.StockTask
import app.stocklist.CountryListAdapter
import app.stocklist.MixedListAdapter
import app.ui2.TaskRunner
import currency.CurrencyItem
import currency.QueryListener
import currency.StockRecord

/**
 * Callbacks told apart by kind: 2, 4, 5, 6, 8 = the settings screen opened from a calculator was
 * closed (the calculator refreshes); 3 = a currency row tapped in the currency list; 0 = a history
 * row's delete / update button.
 */
class FragmentCallback(val target: Any, val kind: Int) : QueryListener, ItemClickCallback {

    /**
     * Kinds outside the listed five do nothing here, and the query text itself is not read.
     */
    override fun onQueryChanged(str: String) {
        when (kind) {
            2 -> (target as ShareCalculatorFragment).refreshSettings()
            4 -> (target as RecoverLossFragment).refreshSettings()
            5 -> (target as ProfitFragment).refreshSettings()
            6 -> (target as StockCalculatorFragment).refreshSettings()
            8 -> (target as StockAverageFragment).refreshSettings()
        }
    }

    /**
     * Kind 3: saves the tapped country, tells the settings screen, and closes the list a moment
     * later (TaskRunner 10).
     */
    override fun onItemClick(view: View, position: Int) {
        val fragment = target as CurrencyListFragment
        // The fragment's binding must still exist, so taps are only valid while its view is alive.
        val adapter = fragment.binding!!.content.list.adapter as CountryListAdapter
        // The position must index the adapter's list; a position of -1 would throw
        // IndexOutOfBoundsException.
        val item = adapter.countries[position] as CurrencyItem
        Preferences.getInstance().setCountry(item.country)
        // With no settings listener attached, the country is still saved but no one is told.
        fragment.settings?.onQueryChanged(item.country)
        // The close is posted to the main looper after 200 ms, so it runs on the UI thread after
        // this tap has been handled.
        Handler(Looper.getMainLooper()).postDelayed(TaskRunner(fragment, 10), 200)
    }

    /**
     * Kind 0: the history row at position asks to be deleted ("delete") or edited ("update").
     */
    fun onRowAction(position: Int, action: String) {
        val fragment = target as StockHistoryFragment
        if (action == "delete") {
            // the row's own record, from the list the adapter shows, which a reload may have replaced
            val record = ((fragment.binding!!.recyclerView.adapter as MixedListAdapter).items as List<*>)[position] as StockRecord
            val stockName = currency.StockName()
            stockName.id = record.stockId
            stockName.name = record.stockName
            StockDeleteClickListener(fragment, stockName, position).onClick(null)
        } else {
            // The update task is queued on the single disk thread, so it runs after any database
            // work submitted earlier.
            AppExecutors.getInstance().diskIO().execute(StockTask(position, 1, fragment))
        }
    }
}
