package app.prefs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import v0.x_2

class ClickBinder(val recyclerView: RecyclerView, val onClickListener: ItemClickCallback) :
    x_2 {
    /**
     * a installs the position-aware listener on the view; b clears it again.
     */
    override fun a(view: View) {
        view.setOnClickListener(ItemClickListener(recyclerView, view, onClickListener))
    }

    override fun b(view: View) {
        view.setOnClickListener(null)
    }
}
