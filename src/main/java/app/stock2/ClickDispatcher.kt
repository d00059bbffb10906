/*
 * Routes a click to one of three actions on a RecoverLossFragment, chosen by the integer kind
 * fixed at construction. Kind 0 runs the fragment's calculation and then hides the soft keyboard.
 * Kind 1 empties the input and result fields, moves focus to the h field and hides the keyboard.
 * Any other kind opens the fragment's swipe dialog.
 */
package app.stock2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.forms.TitledRowBinding
import app.ui.UiUtils.clearText

class ClickDispatcher(val owner: RecoverLossFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner
                fragment.calculate()
                // The keyboard is hidden through the window token of the focused view, or of a new
                // View when nothing has focus; mActivity must be non-null here or the !! throws.
                val imm = fragment.mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = fragment.mActivity!!.currentFocus
                imm.hideSoftInputFromWindow((view ?: View(fragment.mActivity!!)).windowToken, 0)
            }
            1 -> {
                val fragment = owner
                val binding = fragment.v
                (binding.h as EditText).setText("")
                (binding.i as EditText).setText("")
                (binding.d as EditText).setText("")
                (binding.e as EditText).setText("")
                clearText((binding.n as TitledRowBinding).subtitle)
                clearText((binding.o as TitledRowBinding).subtitle)
                clearText(binding.p as TextView)
                clearText((binding.a as TitledRowBinding).subtitle)
                (binding.j as EditText).setText("")
                clearText(binding.f as TextView)
                clearText((binding.g as TitledRowBinding).subtitle)
                (binding.h as EditText).requestFocus()
                val imm = fragment.mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = fragment.mActivity!!.currentFocus
                imm.hideSoftInputFromWindow((view ?: View(fragment.mActivity!!)).windowToken, 0)
            }
            // Kind 2 and every other kind both open the swipe dialog.
            2 -> {
                owner.showSwipeDialog()
            }
            else -> {
                owner.showSwipeDialog()
            }
        }
    }
}
