/*
 * Switches the buy or sell commission mode between percentage and flat price when one of four
 * radio buttons is clicked. The clc code picks the button: 0 and 1 set the sell mode, while 2 and
 * any other code set the buy mode. Each branch checks its radio, stores the mode on the calculator
 * and through Preferences, then recalculates at once.
 */
package app.stock2

import android.annotation.SuppressLint
import android.view.View
import android.widget.RadioButton
import app.forms.RadioFormBinding
import app.prefs.Preferences

class ModeRadioClickListener(
    private val binding: RadioFormBinding,
    private val calculator: ProfitCalculatorDialog,
    private val clc: Int = 0
) :
    View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (clc) {
            0 -> {
                (binding.height as RadioButton).isChecked = true
                // calculate compares these strings with contentEquals, so only the exact text
                // "Percentage" selects percent handling, and anything else acts as price mode.
                calculator.sellMode = "Percentage"


                Preferences.getInstance().sellPercentagePrice = calculator.sellMode
                // If the sell price is empty or exactly "0", this recalculation only shows the
                // error toast and focuses the sell price field.
                calculator.calculate()
            }
            1 -> {
                (binding.index as RadioButton).isChecked = true
                calculator.sellMode = "Price"
                Preferences.getInstance().sellPercentagePrice = calculator.sellMode
                calculator.calculate()
            }
            2 -> {
                (binding.payload as RadioButton).isChecked = true
                calculator.buyMode = "Percentage"
                Preferences.getInstance().buyPercentagePrice = calculator.buyMode

                calculator.calculate()
            }

            else -> {
                (binding.payloadType as RadioButton).isChecked = true
                calculator.buyMode = "Price"
                Preferences.getInstance().buyPercentagePrice = calculator.buyMode

                calculator.calculate()
            }
        }

    }

}
