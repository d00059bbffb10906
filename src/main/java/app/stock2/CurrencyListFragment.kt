/*
 * Shows a full-screen dialog that lists saved currency entries and filters them as the user types.
 * onCreateView keeps the binding. onViewCreated fills the list from the country list stored in
 * Preferences, sorted with CurrencyComparator(3). Each search query rebuilds the adapter's rows
 * from listofCurrency, keeping entries whose country contains the query, ignoring case. When
 * nothing is saved, the list is hidden and a refresh control is shown that repeats the load.
 */
package app.stock2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.compare.CurrencyComparator
import app.compat.hide
import app.compat.show
import app.layout.CurrencyListBinding
import app.prefs.ClickBinder
import app.prefs.Preferences
import app.stocklist.CountryListAdapter
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import currency.QueryListener
import currency.CurrencyItem

class CurrencyListFragment : DialogFragment() {

    /**
     * Set in onAttach; populateList casts it to MainActivity, so any other host throws
     * ClassCastException.
     */
    lateinit var ctx: Context
    /**
     * Full sorted list that searches filter from; replaced on each populateList call.
     */
    lateinit var listofCurrency: MutableList<CurrencyItem>
    /**
     * Points to the same list instance as listofCurrency after populateList.
     */
    lateinit var currencyList: MutableList<CurrencyItem>
    var settings: QueryListener? = null
    var binding: CurrencyListBinding? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =  CurrencyListBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog
        if (window != null) {
            // Stretches the dialog window to full width and height and sets its enter and exit
            // animation.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val sizedWindow = window.window
            sizedWindow!!.setLayout(width, height)
            val animatedWindow = window.window
            animatedWindow!!.setWindowAnimations(R.style.DialogAnimation)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.toolbar as Toolbar).setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }


        binding!!.content.list.layoutManager = LinearLayoutManager(ctx)
        binding!!.content.emptyState.refreshData.setOnClickListener {
            populateList()
        }

        populateList()
        (binding!!.searchView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Example: the query "Ind" becomes "ind" and keeps any entry whose lowercased
                // country contains it, such as "india". An empty query matches every entry and
                // restores the full list.
                val wordSearch = query!!.lowercase()
                val productName: MutableList<CurrencyItem> = ArrayList<CurrencyItem>()
                for (product in listofCurrency) {
                    val loweredName = product.country.lowercase()
                    if (loweredName.contains(wordSearch)) {
                        productName.add(product)
                    }
                }
                // Only the adapter's rows are replaced; listofCurrency stays complete, so widening
                // the query brings entries back.
                val adapter = binding!!.content.list.adapter as CountryListAdapter
                adapter.countries = productName.toMutableList()
                adapter.notifyDataSetChanged()
                return true
            }
        })
    }

    /**
     * Creates a new adapter on each call, including calls from the refresh control, and hides or
     * shows the list and refresh control to match the saved data.
     */
    fun populateList(){
        val savedList=Preferences.getInstance().countryList
        // A null list and an empty list both lead to the empty state, which uses an empty mutable
        // list so that later searches iterate safely.
        listofCurrency = if(savedList!= null && savedList.isNotEmpty()){
            binding!!.content.list.show()
            binding!!.content.emptyState.refreshData.hide()
            savedList.sortedWith(CurrencyComparator(3)).toMutableList()
        }
        else{
            binding!!.content.list.hide()
            binding!!.content.emptyState.refreshData.show()
            emptyList<CurrencyItem>().toMutableList()
        }
        currencyList=listofCurrency
        val adapter = CountryListAdapter()
        adapter.countries = listofCurrency
        adapter.context = ctx as MainActivity
        // The row click listener passes kind 3 with this fragment to FragmentCallback.
        binding!!.content.list.adapter = adapter
        // Item clicks on the list rows
        binding!!.content.list.addOnChildAttachStateChangeListener(
            ClickBinder(binding!!.content.list, FragmentCallback(this, 3))
        )


    }
}
