package app.stock2

import android.annotation.SuppressLint
import android.widget.CompoundButton
import app.forms.RadioFormBinding

class ToggleCheckedListener(
    private val owner: ProfitFragment,
    private val binding: RadioFormBinding
) : CompoundButton.OnCheckedChangeListener {
    @SuppressLint("SetTextI18n")
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checked selects P&L mode, so priceMode is false and the hint changes to match.
        if (isChecked) {
            owner.priceMode = false

            binding.hint.setText(owner.x(R.string.shrehintshowPNL))
        } else {

            owner.priceMode = true

            binding.hint.setText(owner.x(R.string.shrehintshowPRICE))
        }

        // Refreshes only when both limit and purchasePrice have text.
        if (!binding.limit.text.isNullOrBlank()
            && !binding.purchasePrice.text.isNullOrBlank()
        ) {
            owner.scheduleRefresh()
        }
    }
}
