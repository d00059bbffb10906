package app.stocklist

import android.view.View
import androidx.fragment.app.U_2

/**
 * Adapter helper class
 */
class ItemActionListener(
    val owner: MixedListAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 reports "delete", and any other mode reports "update", for the position captured
        // at bind time.
        if (mode == 0) {
            (owner.callback as U_2).i(position, "delete")
        } else {
            (owner.callback as U_2).i(position, "update")
        }
    }

}
