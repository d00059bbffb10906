/*
 * Wraps an already-found content view into the currency `RecyclerView` and the refresh text. The
 * refresh text is wrapped again in `EmptyStateBinding`, so callers reach the empty state as its
 * own binding.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widgets.EmptyStateBinding
import com.lordeRel.android.R

/** The currency list's content binding (root, the list, the empty-state binding). */
class CurrencyListContentBinding(val root: View, val list: RecyclerView, val emptyState: EmptyStateBinding) {
    companion object {
        /** Binds the currency list's content view (list + refresh text). */
        @JvmStatic
        fun bind(view: View): CurrencyListContentBinding {
            // `findViewById` gives null for an absent id; no message is built here, unlike
            // `ButtonBarBinding.bind`.
            val list = view.findViewById<RecyclerView>(R.id.currency_list)
            val refresh = view.findViewById<TextView>(R.id.refresh_data)
            return CurrencyListContentBinding(view, list, EmptyStateBinding(refresh))
        }
    }
}
