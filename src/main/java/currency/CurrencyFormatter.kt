package currency

import app.stock2.BaseFragment
import app.stock2.CurrentLossWatcher

/**
 * Callback told apart by kind. Kind 10: RecoverLossFragment's DecimalTextWatcher callback, doing
 * what CurrentLossWatcher kind 0 does.
 */
class CurrencyFormatter(val kind: Int, val target: Any, val owner: BaseFragment) : Runnable {
    override fun run() {
        when (kind) {
            10 -> CurrentLossWatcher(target, owner, 0).run()
        }
    }
}
