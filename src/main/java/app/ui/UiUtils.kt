/*
 * Stateless helpers that act on views, dialogs and the saved preferences. `currencySymbol` joins
 * two stored settings, the chosen country and the country list, to find the country's symbol.
 * `onCommonMenuItem` builds the theme sheet in code: the `RecyclerView` inside it gets click
 * handling as rows attach and loses it as they detach. A tap both saves the theme and hands
 * control to `DispatchTask`. The other helpers wrap single framework calls so that screens format,
 * style and report in one way.
 */
package app.ui

import android.app.Activity
import android.graphics.Typeface
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.Preferences
import app.stocklist.MixedListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordeRel.android.R

/**
 * Small view and message helpers shared by the screens.
 */
object UiUtils {

    /** Limits what can be typed into [view] to [max] characters. */
    fun setMaxLength(view: TextView, max: Int) {
        // This replaces every existing input filter on the view, not just a previous length limit.
        view.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
    }

    /** The typed text without surrounding blanks. */
    fun getInputText(view: TextView): String = view.text.toString().trim()

    fun clearText(view: TextView) {
        view.text = ""
    }

    /** Result values are shown in bold. */
    fun styleAsValue(view: TextView) {
        // The view's current typeface family is kept and only the bold style is added.
        view.setTypeface(view.typeface, Typeface.BOLD)
    }

    /** The symbol saved with the chosen country in the country list, or "" when it is not listed. */
    fun currencySymbol(): String {
        val country = Preferences.getInstance().country
        // Without a stored list there is nothing to match, so the symbol is empty.
        val list = Preferences.getInstance().countryList ?: return ""
        for (item in list) {
            // The first entry whose country text matches wins, so the symbol of the chosen "Japan"
            // entry is returned.
            if (item.country.contentEquals(country)) return item.symbol
        }
        return ""
    }

    fun showToast(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** A message the user closes with OK. */
    fun showMessage(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Writes the settings changed so far to storage at once. */
    fun applySettings() {
        Preferences.getInstance().prefs.edit().commit()
    }

    /**
     * The theme item of every calculator's menu: a sheet listing the colours with the current one
     * checked. A tap saves that colour's name as the theme and restarts the activity (DispatchTask
     * kind 6), which then applies the matching style.
     */
    fun onCommonMenuItem(activity: Activity) {
        // Row positions map straight onto this array, since the adapter is built from the same
        // `names`.
        val names = activity.resources.getStringArray(R.array.theme_color_names)
        val dialog = BottomSheetDialog(activity)
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = MixedListAdapter(activity, names)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // The listener is attached when a row enters the window, so recycled rows always
                // get a fresh one bound to their current view.
                view.setOnClickListener {
                    val position = recyclerView.getChildAdapterPosition(view)
                    // A row that is being removed or laid out has no adapter position, and its tap
                    // is ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        Preferences.getInstance().setTheme(names[position])
                        // The theme is saved before the task runs, so the restarted activity reads
                        // the new colour.
                        DispatchTask(6, activity, dialog).run()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Clearing the listener on detach means a row that is off screen holds no
                // reference to this sheet.
                view.setOnClickListener(null)
            }
        })
        dialog.setContentView(recyclerView)
        dialog.show()
    }

    /** Hides the soft keyboard of [activity]. */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        // When nothing has focus, a new detached View is used; its window token is null, so no
        // keyboard is hidden.
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}
