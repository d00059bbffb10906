/*
 * Shows editable quantity/price rows for the selected stock records and works out their average
 * price, total cost and total quantity. setupRecyclerView builds the entries list that backs the
 * adapter. Each compute pass then runs prepareEntries, which copies the filled rows into
 * validEntries (normalized) and savedEntries (raw text), followed by validateEntries and the
 * totals. The fragment listens to its own two header buttons and the save label, and saving goes
 * to StockSaveTask on a background executor. selectedStockList must be assigned before the view is
 * created.
 */
package app.stock2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forms.MainScreenBinding
import app.forms.TitledRowBinding
import app.prefs.Preferences
import app.stocklist.StockListAdapter
import app.binding.ButtonBarBinding
import com.google.android.material.button.MaterialButton
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import com.lordeRel.android.database.AppDatabase
import currency.StockRecord
import currency.StockValue
import app.data.AppExecutors
import app.format.FormatUtils
import androidx.appcompat.app.AlertDialog
import sample.so.SACalculator
import app.ui.UiUtils
import app.compat.ViewUtils

class StockAverageFragment : BaseFragment(), View.OnClickListener {
    var dialogHost: AlertDialog? = null
    lateinit var stockAverageAdapter: StockListAdapter
    lateinit var binding: MainScreenBinding
    var averageShare = 0.0
    var totalCost = 0.0
    var totalQuantity = 0.0
    lateinit var database: AppDatabase
    lateinit var selectedStockList: List<StockRecord>
    val quantityOptions = arrayOf<CharSequence>("2", "3", "4", "5", "6", "7", "8", "9", "10")
    /**
     * Number of rows shown; onViewCreated and the reset button both set it from the first selected
     * record's count.
     */
    var rowCount = 10
    var entries: ArrayList<StockValue> = ArrayList()
    var validEntries: ArrayList<StockValue> = ArrayList()
    var savedEntries: ArrayList<StockValue> = ArrayList()
    val backPressedCallback =
        MenuActionHandler(this, 4)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layout inflater, creating it on first use.
        var layoutInflater: LayoutInflater? = this.layoutInflater
        if (layoutInflater == null) {
            layoutInflater = onGetLayoutInflater(null)
        }
        binding = MainScreenBinding.inflate(layoutInflater, group)
        return binding.rootFrame
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val uiUtils = (activity as MainActivity).supportActionBar
        uiUtils?.setTitle(getString(R.string.stock_average))
        if (Preferences.getInstance().stockLine != 0) {
            rowCount = Preferences.getInstance().stockLine
        }
        database = AppDatabase.getInstance((activity as MainActivity).applicationContext)
        // This replaces any row count read from Preferences just above, so the first selected
        // record's count decides, and an empty selectedStockList throws here.
        rowCount = selectedStockList[0].count
        val componentActivity = requireActivity()
        // Removing first keeps a single registration when the view is recreated, and binding it to
        // viewLifecycleOwner drops it when the view is destroyed.
        componentActivity.removeMenuProvider(backPressedCallback)
        componentActivity.addMenuProvider(backPressedCallback, viewLifecycleOwner)
        setupRecyclerView()
        bindButtonLabels()
        updateResults()
    }

    fun updateResults() {
        prepareEntries()
        // validateEntries returns true after it has shown an error, so bad input leaves the
        // previous results untouched.
        if (validateEntries()) return
        val apl = SACalculator()
        // Indexing 0 and 1 directly relies on validation having required the first two rows to
        // hold numbers. Example: rows (10, 100) and (20, 130) give totalCost 1000 + 2600 = 3600
        // and totalQuantity 30, which then go to shareAverage.
        totalCost = validEntries[0].quantity.toDouble() * validEntries[0].price.toDouble() +
                validEntries[1].quantity.toDouble() * validEntries[1].price.toDouble()
        totalQuantity = validEntries[0].quantity.toDouble() + validEntries[1].quantity.toDouble()
        if (validEntries.size > 2) {
            for (idx in 2 until validEntries.size) {
                totalQuantity = totalQuantity + validEntries[idx].quantity.toDouble()
                totalCost = totalCost + validEntries[idx].quantity.toDouble() * validEntries[idx].price.toDouble()
            }
        }
        averageShare = apl.shareAverage(
            totalCost,
            totalQuantity,
            5.62454645454549E17
        )
        (binding.appBar as TitledRowBinding).subtitle.setText(
            FormatUtils.formatAmount(averageShare)
        )
        (binding.toolbarRow as TitledRowBinding).subtitle.setText(FormatUtils.formatAmount(totalCost))
        (binding.toolbar as TitledRowBinding).subtitle.setText(FormatUtils.formatQuantity(totalQuantity))
        binding.subtitleView.text =
            getString(R.string.saveStockChanges)
        binding.subtitleView.setOnClickListener(this)

        // The results block is revealed and scrolled into view only after a pass that passed
        // validation.
        ViewUtils.show(binding.contentLayout)
        (binding.scrollContainer as NestedScrollView).scrollTo(0, (binding.scrollContainer as NestedScrollView).bottom)
    }

    fun prepareEntries() {
        // Both lists are recreated on every pass, so rows cleared since the last pass drop out.
        validEntries = ArrayList()
        savedEntries = ArrayList()
        for ((idx, item) in entries.withIndex()) {
            Log.d("<RESULT>", "Name : " + item.quantity + " + " + idx + " - Score : " + item.price)
            val quantity = FormatUtils.normalize(item.quantity)
            val price = FormatUtils.normalize(item.price)
            val value =
                StockValue(quantity, price)
            // A row counts only when its raw quantity and price text are both non-empty.
            // validEntries keeps the normalized values for the arithmetic, while savedEntries
            // keeps the text as typed.
            if (item.quantity.isNotEmpty() && item.price.isNotEmpty()) {
                validEntries.add(value)
                val savedValue =
                    StockValue(item.quantity, item.price)
                savedEntries.add(savedValue)
            }
        }
    }

    fun validateEntries(): Boolean {
        for ((pos, item) in entries.withIndex()) {
            // 1-based row number used in the error message.
            val idx = pos + 1
            val quantity = FormatUtils.normalize(item.quantity)
            val price = FormatUtils.normalize(item.price)
            // Rows after the first two may be left completely empty.
            if (idx > 2 && quantity.isEmpty() && price.isEmpty()) continue
            // Both fields must parse as doubles after normalizing. The first row that fails shows
            // a single message and ends the loop.
            if (quantity.toDoubleOrNull() != null && price.toDoubleOrNull() != null) continue
            UiUtils.showMessage(
                activity!!,
                getString(R.string.pleaseFillAll) + " " + idx + " " +
                        FormatUtils.formatLabel(
                            if (quantity.toDoubleOrNull() != null) getString(R.string.pleaseFill) else getString(R.string.enter)
                        )
            )
            return true
        }
        return false
    }

    fun setupRecyclerView() {
        entries = ArrayList()
        // Rows past the end of selectedStockList start blank, and records beyond rowCount are not
        // shown. For example, rowCount 4 with 2 records gives 2 filled rows and 2 blank ones.
        // Rebuilding discards edits held in the previous list.
        for (i in 0 until rowCount) {
            val value: StockValue = if (i <= selectedStockList.size - 1) {
                StockValue(
                    selectedStockList[i].quantity,
                    selectedStockList[i].price
                )
            } else {
                StockValue()
            }
            entries.add(value)
        }
        // The adapter receives this same entries list, which prepareEntries reads later.
        stockAverageAdapter = StockListAdapter(entries)
        val stockRecyclerView = binding.listContainer as RecyclerView
        stockRecyclerView.layoutManager = LinearLayoutManager(context)
        stockRecyclerView.adapter = stockAverageAdapter
    }

    /** Settings closed (FragmentCallback kind 8): rows rebuilt with the chosen currency symbol, results recomputed. */
    fun refreshSettings() {
        setupRecyclerView()
        updateResults()
    }

    fun bindButtonLabels() {
        ((binding.headerInclude as ButtonBarBinding).actionButton as MaterialButton).setOnClickListener(this)
        ((binding.headerInclude as ButtonBarBinding).secondView as MaterialButton).setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
        (binding.appBar as TitledRowBinding).title.setText(getString(R.string.average_price))
        (binding.toolbarRow as TitledRowBinding).title.setText(getString(R.string.total_cost))
        (binding.toolbar as TitledRowBinding).title.setText(getString(R.string.total_quantity))
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == ((binding.headerInclude as ButtonBarBinding).actionButton as MaterialButton).id) {
            updateResults()
        } else if (id == ((binding.headerInclude as ButtonBarBinding).secondView as MaterialButton).id) {
            // Resets the rows to the stored records, dropping any edits, then recomputes.
            rowCount = selectedStockList[0].count
            setupRecyclerView()
            bindButtonLabels()
            updateResults()
        } else if (id == binding.subtitleView.id) {
            prepareEntries()
            // Checked here as well because updateResults does not report failure. This return
            // keeps saveEntries from running on invalid rows, and it also skips hiding the
            // keyboard.
            if (validateEntries()) return

            updateResults()
            saveEntries()
        }

        // Reached for every click except a failed save; when nothing has focus, a new unattached
        // View supplies the token.
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity!!.currentFocus
        imm.hideSoftInputFromWindow((currentFocus ?: View(activity)).windowToken, 0)
    }

    private fun saveEntries() {
        // Saving runs on the shared background executor rather than on the click thread.
        AppExecutors.getInstance().executor
            .execute(StockSaveTask(this, 0))
    }
}
