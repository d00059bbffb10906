package app.prefs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes a click on [view] to [onClickListener] together with the position of its view holder,
 * or -1 when the holder has no owning RecyclerView.
 */
class ItemClickListener(val recyclerView: RecyclerView, val view: View, val onClickListener: ItemClickCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The position is looked up at click time, so it stays correct after items move or are
        // removed.
        val holder = recyclerView.getChildViewHolder(view)
        onClickListener.onItemClick(view , holder.absoluteAdapterPosition)
    }
}
