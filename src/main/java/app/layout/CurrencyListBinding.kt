/*
 * Inflates the currency list layout and collects its toolbar, search box and content section in
 * one object. The content section is bound through `CurrencyListContentBinding.bind`.
 */
package app.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.binding.CurrencyListContentBinding
import com.lordeRel.android.R

/**
 * View binding of the currency list (layout currency_list): toolbar, search box and content
 * (list + empty state).
 */
class CurrencyListBinding(val root: View, val toolbar: Toolbar, val searchView: SearchView, val content: CurrencyListContentBinding) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CurrencyListBinding {
            // When `attachToParent` is true and a parent is given, `inflate` returns the parent.
            // The ids below are then searched from the parent, and the parent becomes `root`.
            val view = inflater.inflate(R.layout.currency_list, parent, attachToParent)
            // The view with the content id is handed to the content binding, which finds the list
            // and refresh text inside it.
            return CurrencyListBinding(view, view.findViewById(R.id.currency_toolbar), view.findViewById(R.id.search_view),
                CurrencyListContentBinding.bind(view.findViewById(R.id.content)))
        }
    }
}
