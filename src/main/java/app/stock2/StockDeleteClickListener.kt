package app.stock2

import android.view.View
import android.widget.Toast
import app.data.AppExecutors
import com.lordeRel.android.R
import currency.StockName

/**
 * Both tasks go to the disk executor, with the reload submitted after the delete. The toast does
 * not wait for either.
 */
internal class StockDeleteClickListener(val fragment: StockHistoryFragment, val stockName: StockName, val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        //here we are updating DB not UI
        AppExecutors.getInstance().diskIO().execute(StockDeleteTask(fragment, stockName, position))
        Toast.makeText(fragment.activity, fragment.getString(R.string.stock_deleted), Toast.LENGTH_SHORT).show()
        //here we are updating UI not DB
        AppExecutors.getInstance().diskIO().execute(StockLoadTask(fragment, 0))
    }

}
