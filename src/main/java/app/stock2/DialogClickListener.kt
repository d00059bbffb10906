/*
 * Handles a choice in a single-choice dialog for one of five fragments, selected by kind; n is the
 * index of the clicked item. The owner's type must match kind, or the cast throws
 * ClassCastException. Each branch stores the choice in the fragment and in shared preferences,
 * updates the fragment, and dismisses that fragment's dialog 200 ms later on the main thread. Kind
 * 1 only dismisses when the choice matches the stored preference.
 */
package app.stock2

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.prefs.Preferences

class DialogClickListener(val kind: Int, val owner: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, n: Int) {
        when (kind) {
            0 -> {
                val that = owner as RecoverLossFragment
                that.selectedSwipe = n

                // swipeCheck is true only for index 0; any other index stores false.
                Preferences.getInstance().prefs.edit().putBoolean("swipeCheck", that.selectedSwipe == 0).apply()

                that.resetFields()

                // Dismiss the dialog after a short delay
                val dialog = that.dialog
                // The dialog is captured before posting, so the delayed lambda dismisses that
                // instance.
                Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, 200)
            }
            1 -> {
                val that = owner as ProfitFragment
                that.swipeIndex = n


                // Selection matches the stored preference: only dismiss the dialog
                if (Preferences.getInstance().prefs.getBoolean("swipeProfitSell", false) && that.swipeIndex == 0
                    || (!Preferences.getInstance().prefs.getBoolean("swipeProfitSell", false) && that.swipeIndex == 1)) {
                    val dialog = that.dialog
                    Handler(Looper.getMainLooper()).postDelayed({
                        dialog.dismiss()
                    }, 200)
                    return
                }
                Preferences.getInstance().prefs.edit().putBoolean("swipeProfitSell", that.swipeIndex == 0).apply()
                // Update UI
                that.updateProfitLayout()
                // Dismiss the dialog after a delay
                val dialog = that.dialog
                Handler(Looper.getMainLooper()).postDelayed({
                    dialog.dismiss()
                }, 200)
            }
            2 -> {
                val pattern = owner as SettingsFragment
                pattern.binding!!.subtitleView.setText(pattern.currencyOptions[n].toString())
                // The item label is parsed as an integer, so labels must be integer text or toInt
                // throws NumberFormatException.
                Preferences.getInstance().prefs.edit().putInt("numberDecimal", pattern.currencyOptions[n].toString().toInt()).apply()
                val dialogAlt = pattern.dialogAlt
                Handler(Looper.getMainLooper()).postDelayed({ dialogAlt.dismiss() }, 200)
            }
            3 -> {
                val that = owner as StockCalculatorFragment
                // Kind 3 and the default kind both write "stockline", so both calculators read one
                // shared row count.
                that.entryCount = that.quantityOptions[n].toString().toInt()
                Preferences.getInstance().prefs.edit().putInt("stockline", that.entryCount).apply()
                val dialog = that.dialogHost!!
                Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, 200)
                // The list is rebuilt at once; only the dismissal waits for the delay.
                that.setupRecyclerView()
            }
            else -> {
                val that = owner as StockAverageFragment
                that.rowCount = that.quantityOptions[n].toString().toInt()
                Preferences.getInstance().prefs.edit().putInt("stockline", that.rowCount).apply()
                val dialog = that.dialogHost!!
                Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, 200)
                that.setupRecyclerView()
                // Results are recomputed after the list is rebuilt for the new row count.
                that.updateResults()
            }
        }
    }
}
