/*
 * Handles clicks for a ShareCalculatorFragment, and the action code passed to the constructor
 * decides what a click does. Code 0 empties every input and label in the owner's binding, hides
 * the button bar and returns focus to the notes field. Code 1 reads the inputs and recalculates.
 * Any other code recalculates and opens a ProfitCalculatorDialog. Codes 0 and 1 then hide the soft
 * keyboard, and the owner's binding and activity must be non-null at click time.
 */
package app.stock2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class ActionClickListener(val owner: ShareCalculatorFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                owner.binding!!.notesInput.setText("")
                owner.binding!!.codeInput.setText("")
                owner.binding!!.nameInput.setText("")
                owner.binding!!.emailInput.setText("")
                owner.binding!!.phoneRow.subtitle.setText("")
                owner.binding!!.cityRow.subtitle.setText("")
                owner.binding!!.addressRow.subtitle.setText("")
                owner.binding!!.nameLabel.setText("")
                owner.binding!!.footerText.setText("")
                owner.binding!!.buttonBar.visibility = View.GONE
                owner.binding!!.notesInput.requestFocus()
                val imm = owner.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = owner.activity!!.currentFocus ?: View(owner.activity)
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            1 -> {
                owner.readInputs()
                owner.calculate()
                val imm = owner.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = owner.activity!!.currentFocus ?: View(owner.activity)
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            else -> {
                // The dialog opens only when validateInputs() returns false, using totalShareQty
                // and newAverageValue as they stand after calculate().
                if (!owner.validateInputs()) {
                    owner.calculate()
                    val dialog = ProfitCalculatorDialog(owner.activity!!, owner.totalShareQty, owner.newAverageValue)
                    dialog.show2()
                }
            }
        }
    }
}
