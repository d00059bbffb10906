package app.stocklist

import androidx.recyclerview.widget.RecyclerView
import app.forms.InputFormBaseBinding

/**
 * Holds the view references
 */
class StockViewHolder(val adapter: StockListAdapter, val binding: InputFormBaseBinding) :
    RecyclerView.ViewHolder(binding.root)
