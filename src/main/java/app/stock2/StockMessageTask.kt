/*
 * Shows one message on the entry screen: kind 0 shows the average share error, kind 1 the invalid
 * quantity error, and any other kind a short fill-entries toast. Kinds 0 and 1 need the fragment
 * to be attached to an activity.
 */
package app.stock2

import android.widget.Toast
import app.ui.UiUtils
import com.lordeRel.android.R

internal class StockMessageTask(val fragment: AddStockFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> UiUtils.showMessage((fragment.activity)!!, fragment.getString(R.string.avg_share_error))
            1 -> UiUtils.showMessage((fragment.activity)!!, fragment.getString(R.string.invalid_quantity))
            else -> Toast.makeText(fragment.activity, fragment.getString(R.string.fill_entries), Toast.LENGTH_SHORT).show()
        }
    }
}
