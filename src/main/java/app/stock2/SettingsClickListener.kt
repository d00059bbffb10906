/*
 * Routes each click on the settings screen to one of six actions, chosen by the integer given at
 * construction: closing the dialog, sharing the app, opening the store listing, choosing decimal
 * places, opening a currency search dialog, or resetting settings to their defaults. Every action
 * reads or writes state held on the shared SettingsFragment, such as shareClicked, dialogAlt, ctx
 * and binding. That fragment must therefore have ctx assigned and its view bound before any click
 * arrives.
 */
package app.stock2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.prefs.Preferences
import app.ui.UiUtils
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import java.util.concurrent.Executors

class SettingsClickListener(val fragment: SettingsFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.dismiss()
            1 -> {
                // The shareClicked flag makes repeated fast taps open at most one chooser.
                // SettingsFragment.onResume clears the flag, so sharing works again after the user
                // returns.
                if (!fragment.shareClicked) {
                    fragment.shareClicked = true
                    val activity = fragment.ctx as Activity
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.TEXT", " Download Now On Google Play Store: \n https://play.google.com/store/apps/details?id=com.lordeRel.android")
                    intent.putExtra("android.intent.extra.SUBJECT", "Add a " + activity.getString(R.string.app_name))
                    activity.startActivity(Intent.createChooser(intent, "Share App Via"))
                }
            }
            2 -> {
                val uri = Uri.parse("market://details?id=${fragment.ctx.packageName}")
                val intent = Intent("android.intent.action.VIEW", uri)
                try {
                    // A detached fragment raises IllegalStateException here. Only
                    // ActivityNotFoundException is caught below, so this exception leaves onClick.
                    val host = fragment.activity ?: throw IllegalStateException("Fragment $fragment not attached to Activity")
                    host.startActivity(intent, null)
                    // The Rate flag is written only after startActivity returns normally. It
                    // therefore stays unset when no installed app can handle the market URI and
                    // the toast is shown instead.
                    Preferences.getInstance().prefs.edit().putBoolean("Rate", true).apply()
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(fragment.ctx, fragment.getString(R.string.google_play_not_installed_error), Toast.LENGTH_LONG).show()
                }
            }
            3 -> {
                val activity = fragment.ctx as Activity
                val builder = AlertDialog.Builder(activity as MainActivity)
                // The checked row is numberDecimal - 2 because currencyOptions starts at "2". For
                // example, the default of 3 decimal places checks index 1. The chosen row is
                // handled by DialogClickListener with code 2.
                builder.setSingleChoiceItems(fragment.currencyOptions, Preferences.getInstance().numberDecimal - 2, DialogClickListener(2, fragment))
                builder.setNegativeButton(fragment.getString(R.string.pick_a_dp), null)
                builder.setTitle(fragment.getString(R.string.preference_decimal_places))
                fragment.dialogAlt = builder.create()
                fragment.dialogAlt.setCanceledOnTouchOutside(true)
                fragment.dialogAlt.show()
            }
            4 -> {
                val manager = (fragment.ctx as MainActivity).supportFragmentManager
                val searchCurrencyDialog = CurrencyListFragment()
                searchCurrencyDialog.show(manager!!, "Search Currency")
                searchCurrencyDialog.settings = fragment
            }
            else -> {
                // Resets to the same defaults the fragment uses: 3 decimal places, matching
                // decimalCount, and the DEFAULT country. With DEFAULT, updateCurrencySymbol falls
                // back to the device locale's symbol.
                Preferences.getInstance().prefs.edit().putInt("numberDecimal", 3).apply()
                fragment.binding!!.subtitleView.setText("3")
                Preferences.getInstance().setCountry("DEFAULT")
                UiUtils.applySettings()
                fragment.updateCurrencySymbol()
                try {
                    // LoadTask is handed the pool that runs it. Any exception from creating the
                    // pool or submitting the task is dropped.
                    val executor = Executors.newFixedThreadPool(2)
                    executor.submit(LoadTask(executor, 0))
                } catch (e: Exception) {
                }
            }
        }
    }
}
