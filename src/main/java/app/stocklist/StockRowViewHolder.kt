package app.stocklist

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the view references
 */
class StockRowViewHolder(view: StockRowViews) : RecyclerView.ViewHolder(view.b as LinearLayout) {
    /**
     * Each StockRowViews letter maps to one view and must match the mapping MixedListAdapter fills. A wrong
     * type throws ClassCastException.
     */
    val deleteButton = view.c as ImageView
    val editButton = view.d as ImageView
    val stockName = view.e as TextView
    val averageCost = view.a as TextView
    val totalShare = view.g as TextView
    val totalCost = view.f as TextView
}
