/*
 * Kind 0 runs off the UI thread. It loads every detail row, keeps one record per stock name, sorts
 * them by name and stores them in the fragment, then posts kind 1 to the UI thread. Kind 1 leaves
 * the screen when the list is empty and installs a vertical adapter over the list.
 */
package app.stock2

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.AppExecutors
import app.stocklist.MixedListAdapter
import com.lordeRel.android.R
import currency.StockRecord
import java.util.Locale

internal class StockLoadTask(val fragment: StockHistoryFragment, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.stockDetailsList = fragment.mDb.stockDetailsDao().loadAllStockDetails()!!
                val map = HashMap<String, StockRecord>()
                fragment.stockHistoryArr = ArrayList<StockRecord>()
                // one entry per stock name, listed in name order
                for(StockName in fragment.stockDetailsList) {
                    // A later row with the same name replaces an earlier one, so the last row per
                    // name in DAO order wins. For example, two rows named "ABC" with ids 1 and 4
                    // leave only id 4.
                    map[StockName.stockName] = StockName
                }
                val sortedMap = map.toList()
                    .sortedWith(compareBy { it.first.lowercase(Locale.getDefault()) }).toMap()
                for((key) in sortedMap) {
                    sortedMap[key]?.let { fragment.stockHistoryArr.add(it) }
                }
                fragment.activity?.runOnUiThread(StockLoadTask(fragment, 1))
            }
            else -> {
                if(fragment.stockHistoryArr.size == 0) {
                    // Execution continues after the back press, so an adapter over the empty list
                    // is still set.
                    fragment.activity?.onBackPressed()
                }
                val adapter = MixedListAdapter(fragment.activity!!, fragment.stockHistoryArr, FragmentCallback(fragment, 0))
                // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
                fragment.binding!!.recyclerView.layoutManager = LinearLayoutManager(fragment.activity, 1, false)
                fragment.binding!!.recyclerView.adapter = adapter
            }
        }
    }

}
