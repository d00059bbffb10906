/*
 * Runs one deferred action, chosen by mode, on an untyped target: it reports a position to a
 * callback, opens an average view for one history row's stock, or sets a side sheet's state. The
 * target must have the type that mode expects, or the cast throws ClassCastException.
 */
package app.stock

import android.os.Bundle
import android.util.Log
import app.stock2.StockAverageFragment
import app.stock2.StockHistoryFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.lordeRel.android.activity.MainActivity
import currency.StockRecord

/**
 * Deferred action chosen by [mode] and applied to [target] with [position].
 */
class StockTask(val position:Int, val mode:Int, val target:Any): Runnable {
    override fun run() {
        // Only 0 and 1 have their own branches; any other mode treats target as a side sheet
        // behavior.
        when(mode) {
            0 -> {
                with(target as PositionCallback) {
                    onPosition(position)
                }
            }

            1 -> {
                with(target as StockHistoryFragment) {
                    Log.d("stockviewpager","id"+stockHistoryArr[position].stockId)
                    lateinit var allStockReturns: MutableList<StockRecord>
                    // Position must be a valid index into stockHistoryArr, or this line throws.
                    allStockReturns = mDb.stockDetailsDao().loadSelectedStockDetails(stockHistoryArr[position].stockId)
                    (mActivity as MainActivity).showFragment(StockAverageFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", "")
                        }
                        selectedStockList = allStockReturns
                    })
                }
            }

            else -> {
                with(target as SideSheetBehavior<*>) {
                    // Here position is passed as the sheet state value, not as an index.
                    setState(position)
                }
            }
        }
    }
}
