/*
 * Shows the saved stock history as a list. onCreateView inflates the list layout, checks that the
 * recycler view exists and wraps it in a RecyclerUpdateHelper. onViewCreated sets the title, opens
 * the database and queues a StockLoadTask on the disk executor. That task fills stockDetailsList
 * and stockHistoryArr, then attaches the adapter on the UI thread. StockDeleteTask reads these
 * same fields and the database when a row is deleted.
 */
package app.stock2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.data.AppExecutors
import androidx.recyclerview.widget.RecyclerUpdateHelper
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import com.lordeRel.android.database.AppDatabase
import currency.StockRecord

class StockHistoryFragment : BaseFragment() {

    lateinit var mDb: AppDatabase
    /**
     * Both lists stay unassigned until the first StockLoadTask kind 0 run completes, and reading
     * either one earlier throws.
     */
    lateinit var stockHistoryArr: ArrayList<StockRecord>
    lateinit var stockDetailsList: ArrayList<StockRecord>
    var binding: RecyclerUpdateHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate: View = layoutInflater.inflate(R.layout.fragment_stock_list, viewGroup, false)
        val recyclerView = inflate.findViewById<View>(R.id.recycler_view) as RecyclerView?
        if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                inflate.resources.getResourceName(R.id.recycler_view)
            ))
        }

        // The inflated root must be a NestedScrollView for this cast to succeed.
        binding = RecyclerUpdateHelper(inflate as NestedScrollView, recyclerView)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (activity as MainActivity).supportActionBar?.setTitle(getString(R.string.history))

        mDb = AppDatabase.getInstance((activity as MainActivity).applicationContext)
        // mDb is assigned first because the queued task reads it on the disk thread.
        AppExecutors.getInstance().diskIO().execute(StockLoadTask(this, 0 ))
    }
}
