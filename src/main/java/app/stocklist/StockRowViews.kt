/*
 * Holds nullable view slots, each null until `MixedListAdapter` assigns it. The holder reads them
 * by letter, so both sides must use the same letter for the same view.
 */
package app.stocklist

import android.view.View

/**
 * The history row's views, as MixedListAdapter fills them and StockRowViewHolder reads
 * them: a average cost, b root, c delete, d edit, e name, f total cost, g total shares.
 */
class StockRowViews {
    var a: View? = null
    var b: View? = null
    var c: View? = null
    var d: View? = null
    var e: View? = null
    var f: View? = null
    var g: View? = null
}
