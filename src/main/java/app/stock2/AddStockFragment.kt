/*
 * Builds the stock entry screen: onCreateView inflates the stock calculation layout, checks that
 * the done button and the stock name field exist, and wraps them with the root in a
 * ButtonBarBinding. onViewCreated then sets the action bar title, opens the app database and hands
 * clicks on the done button to a ClickHandler built from this fragment. The binding must be set in
 * onCreateView before onViewCreated runs, because onViewCreated reads it with `!!`.
 */
package app.stock2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.ui2.ClickHandler
import app.binding.ButtonBarBinding
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import com.lordeRel.android.database.AppDatabase
import currency.StockRecord
import currency.StockValue

class AddStockFragment : BaseFragment() {

    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDb: AppDatabase
    var stockHistoryArr = ArrayList<StockRecord>()
    var stockDetailsList = ArrayList<StockValue>()
    /**
     * Null until onCreateView; every later `!!` read depends on that call having run.
     */
    var binding: ButtonBarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate: View = layoutInflater.inflate(R.layout.fragment_stock_calc, viewGroup, false)
        // A missing view raises an error naming the resource. A view of another type fails the
        // nullable cast with ClassCastException instead.
        val button = inflate.findViewById<View>(R.id.done) as Button?
        if (button == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                inflate.resources.getResourceName(R.id.done)
            ))
        }
        val editText = inflate.findViewById<View>(R.id.stock_name) as EditText?
        if (editText == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                inflate.resources.getResourceName(R.id.stock_name)
            ))
        }
        // The layout's root must be a LinearLayout or this cast throws.
        binding = ButtonBarBinding(inflate as LinearLayout, button,  editText)
        return binding!!.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (activity as MainActivity).supportActionBar?.setTitle(getString(R.string.stock_average))

        mDb = AppDatabase.getInstance((activity as MainActivity).applicationContext)
        (binding!!.actionButton as Button).setOnClickListener(ClickHandler(this, 3))
    }
}
