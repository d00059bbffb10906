package com.google.android.gms.internal.ads

import android.view.View
import com.google.android.material.button.MaterialButton
import com.lordeRel.android.R
import util.ViewFinder

/**
 * Merged class, told apart by how it is made. As a view binding: the calculate/reset button bar
 * (d(view): r calculate, s reset) and AddStockFragment's form (root, r done button, s name field).
 */
class Ci : Runnable {
    lateinit var root: View
    var r: View? = null
    var s: View? = null

    constructor(root: View, r: View, s: View) {
        this.root = root
        this.r = r
        this.s = s
    }

    // Kind 10: ProfitFragment's DecimalTextWatcher callback for the purchase price
    // field; does what CurrentLossWatcher kind 1 does.
    var kind = 0
    var target: Any? = null
    var owner: app.stock2.BaseFragment? = null

    constructor(kind: Int, target: Any, owner: app.stock2.BaseFragment) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    override fun run() {
        if (kind == 10) app.stock2.CurrentLossWatcher(target!!, owner!!, 1).run()
    }

    // Stand-in members for unreached TaskRunner type 4: a cross-process lock (none here) and its release.
    fun j() {
    }

    companion object {
        @JvmStatic
        fun a(context: android.content.Context): Ci? = null

        /** Binds the calculate/reset bar whose root is [view]. */
        @JvmStatic
        fun d(view: View): Ci {
            val calculate = ViewFinder.findChildViewById(view, R.id.calculate_button) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.calculate_button))
            val reset = ViewFinder.findChildViewById(view, R.id.reset_button) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reset_button))
            return Ci(view, calculate, reset)
        }
    }
}
