/*
 * Handles the two buttons of the profit calculator sheet, with clc choosing the action. Code 0
 * runs the calculation and then closes the soft keyboard. Any other code empties the three inputs
 * and the four result rows, hides the profit and loss rows, and refills both commission fields
 * from Preferences. The listener keeps no state of its own and reads every view through the
 * calculator's binding, so it must only fire after show2 has set that binding.
 */
package app.stock2

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.UiUtils.clearText
import app.forms.TitledRowBinding
import app.prefs.Preferences
import app.compat.hide

class CalcClickListener(private val calculator: ProfitCalculatorDialog, private val clc: Int = 0) :
    View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {

        when (clc) {

            0 -> {
                calculator.calculate()
                // The window token comes from the sheet's root view rather than from whichever
                // view has focus.
                val imm = calculator.mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as
                        InputMethodManager
                imm.hideSoftInputFromWindow(
                    (calculator.binding!!.rootView as LinearLayout).windowToken,
                    0
                )
            }
            else -> {
                val sellPrice = calculator.binding!!.sustain as EditText
                clearText(sellPrice)
                val commision = calculator.binding!!.amount as EditText
                clearText(commision)
                val sellcommision = calculator.binding!!.discount as EditText
                clearText(sellcommision)
                val sharecount =
                    (calculator.binding!!.quantity as TitledRowBinding).subtitle
                clearText(sharecount)
                val sellamount =
                    (calculator.binding!!.priority as TitledRowBinding).subtitle
                clearText(sellamount)
                val tv_fees =
                    (calculator.binding!!.caption as TitledRowBinding).subtitle
                clearText(tv_fees)
                val tv_profit =
                    (calculator.binding!!.footer as TitledRowBinding).subtitle
                clearText(tv_profit)
                (calculator.binding!!.footer as TitledRowBinding).container.hide()
                (calculator.binding!!.quantity as TitledRowBinding).container.hide()
                // If the saved value equals "DEFAULT", the field stays empty after clearing. Any
                // other value, for example "1.5", is put back in the buy commission field.
                if (!Preferences.getInstance().commission.equals(
                        "DEFAULT"
                    )
                ) {
                    commision.setText(Preferences.getInstance().commission)
                    Log.d("stockviewpager", Preferences.getInstance().commission)
                }
                // The sell commission field follows the same rule.
                if (!Preferences.getInstance().sellCommission.equals(
                        "DEFAULT"
                    )
                ) {
                    sellcommision.setText(Preferences.getInstance().sellCommission)
                    Log.d("stockviewpager", Preferences.getInstance().sellCommission)
                }
            }
        }
    }

}
