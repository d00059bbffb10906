/*
 * Shows CurrencyItem entries, one row each with the country text and its symbol. The caller must
 * assign countries and context before the RecyclerView asks for a count or a row, because both are
 * lateinit and throw if read while unset. onCreateViewHolder inflates a row, checks each required
 * child in turn and wraps the kept views in a TitledRowBinding. onBindViewHolder then casts the
 * holder and the entry back and copies the two strings.
 */
package app.stocklist

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forms.TitledRowBinding
import currency.CurrencyItem
import util.ViewFinder

/**
 * Currency list adapter
 */
class CountryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The dataset
     */
    lateinit var countries: List<*>
    /**
     * The context
     */
    lateinit var context: Activity

    override fun getItemCount(): Int {
        Log.d("Country", "" + countries.size)
        return countries.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val plainTextViewHolder = holder as CountryViewHolder
        // Every element must be a CurrencyItem. countries is a List<*>, so any other type fails
        // here with ClassCastException.
        plainTextViewHolder.countryName.text = (countries[position] as CurrencyItem).country
        plainTextViewHolder.symbol.text = (countries[position] as CurrencyItem).symbol
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(2131492902, parent, false)
        // id reported when a required child view is missing
        var missingId = 2131296428
        val countryName = ViewFinder.findChildViewById(view, R.id.country_name) as TextView?
        if (countryName != null) {
            // Each lookup that succeeds moves missingId on to the id reported if the next lookup
            // fails, so the thrown message names the first child that could not be found.
            missingId = 2131296432
            // The flag and row views must be present, but they are not stored. Only the root, the
            // name and the symbol go into the binding.
            if ((ViewFinder.findChildViewById(view, R.id.country_flag) as ImageView?) != null) {
                missingId = 2131296563
                if ((ViewFinder.findChildViewById(view, R.id.country_row) as LinearLayout?) != null) {
                    missingId = 2131296815
                    val symbol = ViewFinder.findChildViewById(view, R.id.country_symbol) as TextView?
                    if (symbol != null) {
                        val layout = view as LinearLayout
                        return CountryViewHolder(
                            TitledRowBinding(
                                layout,
                                countryName,
                                symbol
                            )
                        )
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }
}
