package com.google.android.gms.internal.measurement

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widgets.EmptyStateBinding
import com.lordeRel.android.R

/**
 * Merged class. Kind 0: the currency list's content binding (root, r = the list, s = the
 * empty-state binding). Other kinds are callbacks (ProfitFragment's e1_2(10, ..)).
 */
class e1_2 : Runnable {
    val kind: Int
    val root: View?
    val r: Any
    val s: Any

    constructor(root: View, r: RecyclerView, s: EmptyStateBinding) {
        this.kind = 0
        this.root = root
        this.r = r
        this.s = s
    }

    // Kind 10: ProfitFragment's DecimalTextWatcher callback for the profit % field
    // (r = its RadioFormBinding, s = the fragment); does what CurrentLossWatcher kind 1 does.
    constructor(kind: Int, r: Any, s: Any) {
        this.kind = kind
        this.root = null
        this.r = r
        this.s = s
    }

    override fun run() {
        if (kind == 10) app.stock2.CurrentLossWatcher(r, s as app.stock2.BaseFragment, 1).run()
    }

    companion object {
        /** Binds the currency list's content view (list + refresh text). */
        @JvmStatic
        fun bind(view: View): e1_2 {
            val list = view.findViewById<RecyclerView>(R.id.currency_list)
            val refresh = view.findViewById<TextView>(R.id.refresh_data)
            return e1_2(view, list, EmptyStateBinding(refresh))
        }
    }
}
