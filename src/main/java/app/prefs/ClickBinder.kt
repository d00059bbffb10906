/*
 * Registered as a child attach listener on a RecyclerView, it gives each row view an
 * ItemClickListener when the row is attached. It removes that listener again on detach, so
 * detached rows hold no reference to the RecyclerView or the callback.
 */
package app.prefs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener

class ClickBinder(val recyclerView: RecyclerView, val onClickListener: ItemClickCallback) :
    OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener(ItemClickListener(recyclerView, view, onClickListener))
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }
}
