/*
 * Runs one of two jobs, chosen by the constructor used and recorded in kind. Kind 0 deletes a
 * stock name and its detail rows from the database. Kind 1 passes a position and a Serializable to
 * the ResultListener held by the first argument. The fields are typed Any because each job stores
 * different objects in them, and run casts them back by kind.
 */
package app.stock2

import app.results.ResultListener
import com.google.android.gms.internal.ads.rn
import currency.StockName
import java.io.Serializable

internal class StockDeleteTask : Runnable {
    val fragment: Any
    val stockName: Any
    val position : Int
    val kind : Int

    constructor(
        fragment: StockHistoryFragment,
        stockName: StockName,
        position : Int
    ) {
        this.kind = 0
        this.fragment = fragment
        this.stockName = stockName
        this.position = position
    }

    /**
     * Kind 1 keeps the Serializable in stockName and the index in position.
     */
    constructor(substitutionBinding: rn, i: Int, nativeAdView: Serializable) {
        this.kind = 1
        this.fragment = substitutionBinding
        this.position = i
        this.stockName = nativeAdView
    }

    override fun run() {
        when (kind) {
            0 -> {
                val historyFragment = fragment as StockHistoryFragment
                // Scans the list the fragment already holds rather than querying, so only rows in
                // that list are matched and deleted.
                for (stockDetails in historyFragment.stockDetailsList) {
                    // Every detail row with the id of the name being deleted goes.
                    if (stockDetails.stockId == (stockName as StockName).id) {
                        historyFragment.mDb.stockDetailsDao().deleteStockDetails(stockDetails)
                    }
                }
                // The name row is removed only after its detail rows.
                historyFragment.mDb.stockNameDao().deleteStockNames(stockName as StockName)
            }
            else -> {
                ((fragment as rn).s as ResultListener).onResult(position, stockName as Serializable)
            }
        }
    }

}
