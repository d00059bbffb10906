/*
 * Writes the entries of a StockAverageFragment to the database, reading its selected rows, valid
 * and saved entries, row count and computed totals. The stock id is found by the name of the first
 * selected row. Depending on the counts, the task either updates existing rows in place or inserts
 * only the new ones. It then hides the keyboard and replaces the screen with a fresh
 * StockHistoryFragment.
 */
package app.stock2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import currency.StockRecord

/**
 * Kind 0 saves on a background thread, then posts kind 1 and the opening of the history screen to
 * the UI thread. Other kinds only show the saved toast.
 */
internal class StockSaveTask(val fragment: StockAverageFragment, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // selectedStockList must be non-empty, and its first name must already exist in
                // the name table, since its id is read from the lookup result.
                var stockName = fragment.selectedStockList[0].stockName
                val findByName = fragment.database.stockNameDao().findByName(stockName)
                val stockId = findByName.id
                // When there are at least as many selected rows as valid entries, each selected
                // row is updated using the saved entry at the same index. Otherwise only valid
                // entries past the selected count are inserted. For example, with 2 selected and 3
                // valid, j = 0 and 1 are skipped and validEntries[2] is added, while the existing
                // rows are left unchanged.
                if (fragment.selectedStockList.size >= fragment.validEntries.size) {
                    for (i in fragment.selectedStockList.indices) {
                        // Any exception, such as savedEntries being shorter than
                        // selectedStockList, skips that row and continues with the next.
                        try {
                            // Every row stores the totals and average for the whole set as
                            // strings, not values for that row alone.
                            val stockRecord = StockRecord(
                                fragment.selectedStockList[i].id, stockId, fragment.rowCount,
                                stockName, fragment.savedEntries[i].quantity, fragment.savedEntries[i].price,
                                fragment.totalCost.toString(), fragment.totalQuantity.toString(), fragment.averageShare.toString()
                            )
                            fragment.database.stockDetailsDao().updateStock(stockRecord)
                        } catch (e: Exception) {
                            continue
                        }
                    }
                } else {
                    for (j in fragment.validEntries.indices) {
                        if (fragment.selectedStockList.size < j + 1) {
                            val stockRecord2 = StockRecord(
                                stockId, fragment.rowCount, stockName,
                                fragment.validEntries[j].quantity, fragment.validEntries[j].price,
                                fragment.totalCost.toString(), fragment.totalQuantity.toString(),
                                fragment.averageShare.toString()
                            )
                            fragment.database.stockDetailsDao().add(stockRecord2)
                        }
                    }
                }
                // These are two separate posts, and the toast is queued first, so it runs before
                // the keyboard is hidden and the screen changes.
                fragment.activity?.runOnUiThread(StockSaveTask(fragment, 1))
                fragment.activity?.runOnUiThread {
                    // hide the soft keyboard
                    val activity: Activity = fragment.activity as MainActivity
                    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                    val manager = activity.getSystemService("input_method") as InputMethodManager
                    val currentFocus = activity.currentFocus
                    // With nothing focused, a new View stands in, so a token is still read from a
                    // non-null view.
                    manager.hideSoftInputFromWindow((currentFocus ?: View(activity)).windowToken, 0)
                    val mainActivity = fragment.activity as MainActivity
                    val stockHistoryFragment = StockHistoryFragment()
                    stockHistoryFragment.setHasOptionsMenu(true)
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    stockHistoryFragment.arguments = bundle
                    mainActivity.showFragment(stockHistoryFragment)
                }
            }
            else -> Toast.makeText(fragment.activity, fragment.getString(R.string.stock_saved), Toast.LENGTH_SHORT).show()
        }
    }

}
