/*
 * Wraps one color row built by MixedListAdapter. It takes the binding's root as a CardView and
 * keeps the swatch, the name label and the check icon for binding.
 */
package app.stocklist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorItemBinding

/**
 * Holds the view references
 */
@Suppress("MemberVisibilityCanBePrivate")
class ColorViewHolder(view: ColorItemBinding) : RecyclerView.ViewHolder(view.rootView as CardView) {
    val colorCode = view.colorCode as View
    val colorName = view.colorName as TextView
    val checkIcon = view.checkIcon as ImageView
}
