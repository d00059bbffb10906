/*
 * Holds a button bar's three views: the root and two buttons. The root goes into `root`, the first
 * button into `actionButton` and the second into `secondView`. `bind` finds both buttons under the
 * given root and stops at once when either is missing, with the missing resource named in the
 * exception. A layout that loses a button therefore fails when it is bound, not at a later click.
 */
package app.binding

import android.view.View
import com.google.android.material.button.MaterialButton
import com.lordeRel.android.R
import util.ViewFinder

/**
 * A view binding: the calculate/reset button bar (bind(view): actionButton calculate, secondView
 * reset) and AddStockFragment's form (root, actionButton done button, secondView name field).
 */
class ButtonBarBinding(val root: View, val actionButton: View, val secondView: View) {

    companion object {
        /** Binds the calculate/reset bar whose root is [view]. */
        @JvmStatic
        fun bind(view: View): ButtonBarBinding {
            // A view found with this id but of another type fails the as-cast with
            // ClassCastException; only a null lookup reaches the NullPointerException with the
            // resource name.
            val calculate = ViewFinder.findChildViewById(view, R.id.calculate_button) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.calculate_button))
            val reset = ViewFinder.findChildViewById(view, R.id.reset_button) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reset_button))
            return ButtonBarBinding(view, calculate, reset)
        }
    }
}
