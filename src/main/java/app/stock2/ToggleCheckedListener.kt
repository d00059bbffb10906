/*
 * Reacts to a toggle on a ProfitFragment. Checking it clears the owner's initialized flag and
 * shows one hint on the end label, while unchecking sets the flag and shows the other hint. In
 * both cases a refresh is scheduled only when the threshold and middle inputs both hold non-blank
 * text.
 */
package app.stock2

import android.annotation.SuppressLint
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.forms.RadioFormBinding

class ToggleCheckedListener(
    private val owner: ProfitFragment,
    private val binding: RadioFormBinding
) : CompoundButton.OnCheckedChangeListener {
    @SuppressLint("SetTextI18n")
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            owner.initialized = false

            (binding.endLabel as TextView).setText(owner.getString(R.string.shrehintshowPNL))
        } else {

            owner.initialized = true

            (binding.endLabel as TextView).setText(owner.getString(R.string.shrehintshowPRICE))
        }

        if (!(binding.thresholdInput as EditText).text.isNullOrBlank()
            && !(binding.middleInput as EditText).text.isNullOrBlank()
        ) {
            owner.scheduleRefresh()
        }
    }
}
