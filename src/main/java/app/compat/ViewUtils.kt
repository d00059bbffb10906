/*
 * Switches views between VISIBLE and GONE. The extension functions at the end forward to the
 * object, so both call styles share one implementation. `isInstantApp` asks the package manager
 * directly.
 */
package app.compat

import android.view.View

/**
 * Shows or hides a view (GONE, so it takes no space while hidden).
 */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Whether the app runs as an instant app (PackageHelper.isCallerInstantApp). */
    fun isInstantApp(context: android.content.Context): Boolean {
        return context.packageManager.isInstantApp
    }
}

// Extension forms of show/hide (CurrencyListFragment imports app.compat.show / app.compat.hide).
fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)
