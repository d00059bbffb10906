/*
 * Sends a row button click to the owning adapter's callback along with the bound position. Mode 0
 * sends "delete" and any other mode sends "update".
 */
package app.stocklist

import android.view.View
import app.stock2.FragmentCallback

/**
 * Adapter helper class
 */
class ItemActionListener(
    val owner: MixedListAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            (owner.callback as FragmentCallback).onRowAction(position, "delete")
        } else {
            (owner.callback as FragmentCallback).onRowAction(position, "update")
        }
    }

}
