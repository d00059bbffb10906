/*
 * Drives a share-averaging screen: the user fills rows of quantity and price, and the fragment
 * checks them, sums them and shows the average, total cost and total quantity. setupRecyclerView
 * builds the row list that it shares with StockListAdapter. calculate reads that list back and
 * stores the totals in fields. onClick routes the calculate, reset, history and profit clicks, so
 * the history and profit paths reuse whatever the last successful calculate left in those fields.
 * onViewCreated must run first, since it reads the row count, opens the database, registers the
 * menu and wires the buttons.
 */
package app.stock2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.ViewUtils
import app.data.AppExecutors
import app.format.FormatUtils
import app.forms.MainScreenBinding
import app.forms.TitledRowBinding
import app.prefs.Preferences
import app.stocklist.StockListAdapter
import app.ui.UiUtils
import app.ui2.TaskRunner
import app.binding.ButtonBarBinding
import com.google.android.material.button.MaterialButton
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import com.lordeRel.android.database.AppDatabase
import currency.StockRecord
import currency.StockValue
import sample.so.SACalculator

class StockCalculatorFragment : BaseFragment(), View.OnClickListener {
    var dialogHost: AlertDialog? = null
    private lateinit var binding: MainScreenBinding
    private lateinit var stockAverageAdapter: StockListAdapter
    /**
     * Rebuilt on each history click, and it then holds a single record.
     */
    private lateinit var stockHistoryArr: ArrayList<StockRecord>
    private var shareAverage = 0.0
    /**
     * Sum of all row quantities from the last successful calculate, and 0.0 until one completes.
     */
    private var totalPrice = 0.0
    /**
     * Sum of quantity times price over the same rows.
     */
    private var totalCost = 0.0
    lateinit var database: AppDatabase
    val quantityOptions: Array<CharSequence> = arrayOf<CharSequence>(
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10"
    )

    /**
     * Number of input rows, replaced by the saved preference when that is non-zero.
     */
    var entryCount = 5
    /**
     * One StockValue per row, and the same list is given to the adapter, so calculate reads what
     * the rows hold.
     */
    private var entries = ArrayList<StockValue>()
    /**
     * Normalized copies of the rows that have both fields filled, in row order, rebuilt by each
     * calculate.
     */
    private var validEntries = ArrayList<StockValue>()
    /**
     * The same rows as validEntries but with the text as typed, which is passed on to
     * AddStockFragment.
     */
    private var retrievedEntries = ArrayList<StockValue>()
    var isFirstLoad = true


    private val menuProvider: MenuActionHandler = MenuActionHandler(this, 3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainScreenBinding.inflate(layoutInflater, container)
        return binding.rootFrame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uiUtils: ActionBar? = (this.mActivity as MainActivity).supportActionBar
        if (uiUtils != null) {
            uiUtils.setTitle(getString(R.string.toolbar_menu_item_stock_calculator))
        }

        // A stored row count of 0 counts as unset, so the default of 5 is written under
        // "stockline" for later loads.
        if (Preferences.getInstance().stockLine != 0) {
            entryCount = Preferences.getInstance().stockLine
        } else if (this.mActivity != null) {
            val appPrefs = Preferences.getInstance()
            appPrefs.prefs.edit().putInt("stockline", entryCount).apply()
        }

        database = AppDatabase.getInstance((mActivity as MainActivity).applicationContext)

        val componentActivity: ComponentActivity = requireActivity()
        // Removing the provider first keeps a recreated view from registering it twice. Tying it
        // to viewLifecycleOwner at RESUMED removes the menu when the view is destroyed.
        componentActivity.removeMenuProvider(menuProvider)
        componentActivity.addMenuProvider(menuProvider, viewLifecycleOwner, androidx.lifecycle.Lifecycle.State.RESUMED)


        // The rows must exist before the buttons can trigger calculate or reset.
        setupRecyclerView()
        val headerInclude = binding.headerInclude
        val header = headerInclude as ButtonBarBinding
        val calculateButton = header.actionButton as MaterialButton
        calculateButton.setOnClickListener(this)

        val resetButton = header.secondView as MaterialButton
        resetButton.setOnClickListener(this)

        binding.subtitleView.setOnClickListener(this)

        binding.titleView.setOnClickListener(this)

        val title = (binding.appBar as TitledRowBinding).title
        title.text = getString(R.string.stock_app_bar_title)

        val title2 = (binding.toolbarRow as TitledRowBinding).title
        title2.text = getString(R.string.stock_division_word)

        val title3 = (binding.toolbar as TitledRowBinding).title
        title3.text = getString(R.string.stock_total_qty_word)

        val executors = AppExecutors.getInstance()
        executors.executor.execute(TaskRunner(this, 12))
    }

    internal fun calculate() {
        // Fresh lists on each call keep rows that were cleared since the last run from lingering.
        validEntries = ArrayList()
        retrievedEntries = ArrayList()

        // Collects each row whose raw quantity and price are both non-empty, whether or not they
        // parse. The check below decides whether the calculation goes ahead.
        for ((index, entry) in entries.withIndex()) {
            Log.d("<RESULT>", "Name : " + entry.quantity + " + " + index + " - Score : " + entry.price)

            val quantity = FormatUtils.normalize(entry.quantity)
            val price = FormatUtils.normalize(entry.price)

            if (entry.quantity.isNotEmpty() && entry.price.isNotEmpty()) {
                validEntries.add(StockValue(quantity, price))
                retrievedEntries.add(StockValue(entry.quantity, entry.price))
            }
        }

        // The first two rows must be complete; later rows may also be left fully empty.
        for ((index, entry) in entries.withIndex()) {
            val rowNumber = index + 1

            val quantity = FormatUtils.normalize(entry.quantity)
            val price = FormatUtils.normalize(entry.price)

            // A row passes if both fields hold numbers, or if it is row 3 or later and both are
            // empty. The first row that fails stops the whole calculation, and its alert names
            // that row.
            if (quantity.toDoubleOrNull() != null && price.toDoubleOrNull() != null ||
                (rowNumber > 2 && quantity.isEmpty() && price.isEmpty())
            ) {
                continue
            }

            // A quantity number means the price is missing. Otherwise the quantity is reported
            // missing, even when both fields of row 1 or 2 are empty.
            val errorText = if (quantity.toDoubleOrNull() != null)
                getString(R.string.error_no_price_entered)
            else
                getString(R.string.error_no_quantity_entered)

            UiUtils.showMessage(
                this.mActivity!!,
                getString(R.string.form) + ' ' + rowNumber + ' ' +
                        FormatUtils.formatLabel(errorText)
            )
            return
        }

        val calculator = SACalculator()
        // Example: rows (10, 2.5) and (20, 4) with an empty third row give totalCost 25 + 80 = 105
        // and totalPrice 30. Indexing entries 0 and 1 directly depends on rows 1 and 2 having
        // passed the check above.
        val firstCost = validEntries[0].quantity.toDouble() * validEntries[0].price.toDouble()
        val secondCost = validEntries[1].quantity.toDouble() * validEntries[1].price.toDouble()
        totalPrice =
            validEntries[0].quantity.toDouble() + validEntries[1].quantity.toDouble()
        totalCost = firstCost + secondCost
        // Rows 3 onward add up the same way, and with exactly two entries the loop is skipped.
        if (validEntries.size > 2) {
            for (index in 2 until validEntries.size) {
                totalPrice += validEntries[index].quantity.toDouble()
                totalCost += validEntries[index].quantity.toDouble() * validEntries[index].price.toDouble()
            }
        }

        // The average is computed by SACalculator from the summed cost and quantity above.
        shareAverage = calculator.shareAverage(totalCost, totalPrice, 5.62454645454549E17)

        // The results go into the three titled rows labelled in onViewCreated: average, total
        // cost, then total quantity.
        val title = (binding.appBar as TitledRowBinding).subtitle
        title.text = FormatUtils.formatAmount(this.shareAverage)


        val title1 = (binding.toolbarRow as TitledRowBinding).subtitle
        title1.text = FormatUtils.formatAmount(this.totalCost)

        val title2 = (binding.toolbar as TitledRowBinding).subtitle
        title2.text = FormatUtils.formatQuantity(this.totalPrice)

        // setupRecyclerView keeps the results panel hidden until a run gets this far.
        ViewUtils.show(binding.contentLayout)

        val scrollView = binding.scrollContainer as NestedScrollView
        // Scrolling to the view's bottom coordinate brings the results into sight.
        scrollView.scrollTo(0, scrollView.bottom)
    }

    /** Settings closed (FragmentCallback kind 6): rows rebuilt with the chosen currency symbol, results hidden. */
    fun refreshSettings() {
        setupRecyclerView()
    }

    /**
     * Resets the screen. It styles the three result values, hides the results panel and replaces
     * entries with entryCount blank rows under a new adapter, so typed input is dropped. Reset and
     * refreshSettings both come here, and the stored totals are left as they were.
     */
    fun setupRecyclerView() {
        val subtitle = (binding.appBar as TitledRowBinding).subtitle
        UiUtils.styleAsValue(subtitle)

        val subtitle1 = (binding.toolbarRow as TitledRowBinding).subtitle
        UiUtils.styleAsValue(subtitle1)

        val subtitle2 = (binding.toolbar as TitledRowBinding).subtitle
        UiUtils.styleAsValue(subtitle2)

        ViewUtils.hide(binding.contentLayout)

        entries = ArrayList()
        for (i in 0 until entryCount) {
            entries.add(StockValue())
        }

        stockAverageAdapter = StockListAdapter(entries)
        val recyclerView = binding.listContainer as RecyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(stockAverageAdapter)
    }

    /**
     * Each branch compares the clicked view's id with one button's id, and the first match wins.
     * Whatever matches, the keyboard is hidden at the end.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        val headerInclude = binding.headerInclude as ButtonBarBinding
        val calculateButton = headerInclude.actionButton as MaterialButton
        if (id == calculateButton.id) {
            this.calculate()
        } else {
            val headerInclude2 = binding.headerInclude as ButtonBarBinding
            val resetButton = headerInclude2.secondView as MaterialButton
            if (id == resetButton.id) {
                this.setupRecyclerView()
            } else {
                val historyButton = binding.subtitleView
                if (id == historyButton.id) {
                    // The history record carries the row count and the totals from the last
                    // successful calculate as strings. Before any calculate, those strings are
                    // "0.0".
                    stockHistoryArr = ArrayList()

                    val count = entryCount
                    val result = totalCost.toString()
                    val result2 = totalPrice.toString()
                    val resultRate = shareAverage.toString()
                    val record = StockRecord(1, count, "default", "10", "10", result, result2, resultRate)
                    stockHistoryArr.add(record)

                    val mainActivity = this.mActivity as MainActivity
                    val arrayList = this.stockHistoryArr
                    val arrayList2 = this.retrievedEntries
                    // The new fragment receives the record list and the raw row text through field
                    // assignment. Its arguments bundle holds only an empty title.
                    val addStockFragment = AddStockFragment()
                    val args = Bundle()
                    args.putString("title", "")
                    addStockFragment.arguments = args
                    addStockFragment.stockHistoryArr = arrayList
                    addStockFragment.stockDetailsList = arrayList2
                    mainActivity.showFragment(addStockFragment)
                } else {
                    // For the view with this id, calculate runs and then the profit dialog opens
                    // with totalPrice and shareAverage. If validation stops calculate, the dialog
                    // still opens with the totals from the previous run.
                    if (id == 2131296706) {
                        this.calculate()

                        val dialog = ProfitCalculatorDialog(this.mActivity!!, totalPrice, this.shareAverage)
                        dialog.show2()
                    }
                }
            }
        }
        // Every click ends by hiding the soft keyboard. It uses the window token of the focused
        // view, or of a new view when nothing has focus.
        val hostActivity = this.mActivity!!
        val inputMethodManager = hostActivity.getSystemService("input_method") as InputMethodManager
        val currentFocus = hostActivity.currentFocus
        inputMethodManager.hideSoftInputFromWindow(
            (currentFocus ?: View(hostActivity)).windowToken,
            0
        )
    }
}
