/*
 * Exposes a TitledRowBinding's title and subtitle as the country name and symbol labels, with the
 * binding's container as the item view.
 */
package app.stocklist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forms.TitledRowBinding

/**
 * Holds the view references
 */
@Suppress("MemberVisibilityCanBePrivate")
class CountryViewHolder(view: TitledRowBinding) : RecyclerView.ViewHolder(view.container) {
    val countryName = view.title as TextView
    val symbol = view.subtitle as TextView
}
