/*
 * Binds each StockValue in stockList to an input form row through a data binding object, then
 * fills in a running row number and a currency symbol. onCreateViewHolder gives each
 * StockViewHolder a reference back to this adapter, so binding can increase the shared count.
 */
package app.stocklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.forms.InputFormBaseBinding
import app.forms.InputFormBinding
import currency.StockValue
import java.util.Currency
import java.util.Locale
import app.prefs.Preferences
import app.ui.UiUtils

/**
 * Bind values with view
 */ class StockListAdapter(val stockList: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This counter is incremented once per bind and never reset here, so the numbers follow bind
     * order, not position. For example, after three binds the next row bound is labelled 4,
     * whatever its position.
     */
    var count = 0

    override fun getItemCount(): Int {
        return stockList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedItemHolder = holder as StockViewHolder
        val feedItem = stockList[position] as StockValue
        val binding = feedItemHolder.binding as InputFormBinding
        binding.viewModel = feedItem
        // The flags are changed under the binding's own lock. executePendingBindings below then
        // applies the pending changes to the views immediately instead of on a later frame.
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 0x1L
        }
        synchronized(binding) {

        }
        binding.executePendingBindings()
        feedItemHolder.binding.emailLabel.text = (++feedItemHolder.adapter.count).toString()
        // This runs on every bind and limits both inputs to 20 characters.
        UiUtils.setMaxLength(feedItemHolder.binding.emailInput, 20)
        UiUtils.setMaxLength(feedItemHolder.binding.nameInput, 20) // set character limit

        /**
         * For default currency mode
         */
        if (Preferences.getInstance().country.contentEquals("DEFAULT")) {
            // A default locale with no supported country shows no symbol. With Locale.US the
            // symbol is "$".
            feedItemHolder.binding.nameLabel.text = runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("")
        } else {
            /**
             * for predefined currency
             */
            feedItemHolder.binding.nameLabel.text = UiUtils.currencySymbol()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131492937, parent, false)
        val itemBinding = InputFormBinding(view) as InputFormBaseBinding
        return StockViewHolder(this, itemBinding)
    }
}
