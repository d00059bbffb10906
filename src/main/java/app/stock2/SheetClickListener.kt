/*
 * Routes clicks on a ProfitFragment's sheet controls by clc: 0 recalculates, 1 restores the
 * inputs, and 2 or any other code opens the swipe dialog. After a recalculation or a restore, the
 * soft keyboard is closed.
 */
package app.stock2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SheetClickListener(private val fragment: ProfitFragment, private val clc: Int = 0) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (clc) {
            0 -> {
                fragment.calculate()
                // The !! throws if the fragment is not attached to an activity when the click
                // arrives.
                val activity = fragment.activity!!
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as
                        InputMethodManager
                // When no view has focus, the token is taken from a newly created View instead.
                imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
            }
            1 -> {
                fragment.restoreInputs()
                val activity = fragment.activity!!
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as
                        InputMethodManager
                imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
            }
            2 -> {
                fragment.showSwipeDialog()
            }
            else -> {

                fragment.showSwipeDialog()
            }

        }


    }

}
