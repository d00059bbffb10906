// Stand-in for an item animator with pending queues, named only by code that no job reaches.
package recycler

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

open class ItemMoveAnimator : DefaultItemAnimator() {
    @JvmField
    val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()

    @JvmField
    val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()

    fun resetAnimation(holder: RecyclerView.ViewHolder) {
    }
}
