/*
 * Runs one of two deferred steps, chosen by which constructor was used. In mode 0 it reposts
 * itself on the view's animation frames while the behavior's drag helper keeps settling. Once
 * settling ends, it calls the dismiss listener only if posted was true. In mode 1 posted starts
 * false and is set after the first run, so the lifecycle event is dispatched once and later runs
 * do nothing.
 */
package com.google.android.material.behavior

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Runnable with two modes: mode 0 keeps a swiped view settling and then notifies the
 * dismiss listener, mode 1 dispatches a lifecycle event to a registry only once.
 */
class DeferredAction : Runnable {

    val mode: Int
    val va: Any
    val vb: Any
    var posted = false
    constructor(behavior: SwipeDismissBehavior<*>, view: View, posted: Boolean) {
        mode = 0
        vb = behavior
        va = view
        this.posted = posted
    }
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
        mode = 1
        va = registry
        vb = event
    }

    override fun run() {
        val vb = vb
        val va = va
        when (mode) {
            0 -> {
                val behavior = vb as SwipeDismissBehavior<*>
                val dragHelper = behavior.viewDragHelper
                val view = va as View
                // A null drag helper ends the loop at once and goes straight to the posted and
                // listener check.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    view.postOnAnimation(this)
                } else if (posted) {
                    val listener = behavior.listener
                    if (listener != null) listener.onDismiss(view)
                }
            }
            else -> {
                if (!posted) {
                    (va as LifecycleRegistry).handleLifecycleEvent(vb as Lifecycle.Event)
                    posted = true
                }
            }
        }
    }
}
