/*
 * Handles a click on a dialog shown over MainActivity. The mode given at construction picks the
 * action, and the which argument is never read. The "Rate" flag is written through the shared
 * Preferences instance before the activity finishes in mode 0, and after the store intent starts
 * in mode 1.
 */
package app.mainclick

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.prefs.Preferences
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity

/**
 * Rate dialog buttons: mode 0 remembers the choice and closes, mode 1 opens the store page,
 * any other mode just closes.
 */
class RateDialogListener(val activity: MainActivity, val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = activity
        when (mode) {
            0 -> {
                Preferences.getInstance().prefs.edit().putBoolean("Rate", true).apply()
                context.finish()
            }
            1 -> {
                val uri = Uri.parse("market://details?id=" + context.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                    // The flag is written only after startActivity returns, so when no app handles
                    // the market URI the flag stays unset and the toast shows instead. This mode
                    // never finishes the activity.
                    Preferences.getInstance().prefs.edit().putBoolean("Rate", true).apply()
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, context.getString(R.string.unable_to_rate), Toast.LENGTH_LONG)
                        .show()
                }
            }
            else -> {
                context.finish()
            }
        }
    }
}
