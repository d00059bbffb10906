/*
 * Recomputes a result field while the user types. `afterTextChanged` forwards to `run`, so the
 * same check also runs when the object is posted as a `Runnable`. Each kind reads its own switch
 * from the shared preferences and only recomputes when that switch is on and the inputs it needs
 * are not blank. The `binding` and `owner` casts depend on `kind`, so passing the wrong pair
 * throws ClassCastException.
 */
package app.stock2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.forms.RadioFormBinding
import app.prefs.Preferences
import app.ui2.TaskRunner
import app.binding.RecoverLossBinding

/**
 * Watches the inputs a computed field depends on. Kind 0: RecoverLossFragment, a typed current price
 * rewrites the current loss (in price mode). Kind 1: ProfitFragment, shares, purchase price and
 * profit % give the sell price (in profit % mode, TaskRunner 11).
 */
class CurrentLossWatcher(val binding: Any, val owner: BaseFragment, val kind: Int) : TextWatcher, Runnable {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        run()
    }

    override fun run() {
        // Both switches default to false, so nothing is recomputed until the user turns the mode
        // on.
        val prefs = Preferences.getInstance().prefs
        when (kind) {
            0 -> {
                // Only field `d` is checked. Blank or whitespace-only text skips the update, so a
                // half-typed form never changes the loss field.
                if (prefs.getBoolean("swipeCheck", false) && (binding as RecoverLossBinding).d.text.isNotBlank()) {
                    (owner as RecoverLossFragment).updateLossField()
                }
            }
            else -> {
                val form = binding as RadioFormBinding
                // Both inputs must hold non-blank text before task 11 runs, so a partly filled
                // form leaves the sell price alone.
                if (prefs.getBoolean("swipeProfitSell", false)
                    && (form.thresholdInput as EditText).text.isNotBlank()
                    && (form.middleInput as EditText).text.isNotBlank()
                ) {
                    TaskRunner(owner, 11).run()
                }
            }
        }
    }
}
