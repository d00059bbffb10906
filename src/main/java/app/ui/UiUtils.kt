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
import java.util.Locale

/**
 * Small view and message helpers shared by the screens.
 */
object UiUtils {

    /** Limits what can be typed into [view] to [max] characters. */
    fun setMaxLength(view: TextView, max: Int) {
        view.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
    }

    fun configureInput(view: TextView, max: Int) = setMaxLength(view, max)

    /** The typed text without surrounding blanks. */
    fun readText(view: TextView): String = view.text.toString().trim()

    fun getInputText(view: TextView): String = readText(view)

    fun clearText(view: TextView) {
        view.text = ""
    }

    /** Result values are shown in bold. */
    fun styleAsValue(view: TextView) {
        view.setTypeface(view.typeface, Typeface.BOLD)
    }

    /** [value] with the decimal places chosen in the settings (3 while unset), in the device locale. */
    fun formatDecimal(value: Double): String {
        val places = Preferences.getInstance().getNumberDecimal()
        val digits = if (places != 0) places else 3
        return String.format(Locale.getDefault(), "%." + digits + "f", value)
    }

    /** The symbol saved with the chosen country in the country list, or "" when it is not listed. */
    fun currencySymbol(): String {
        val country = Preferences.getInstance().getCountry()
        val list = Preferences.getInstance().getCountryList() ?: return ""
        for (item in list) {
            if (item.country.contentEquals(country)) return item.symbol
        }
        return ""
    }

    fun getCurrencySymbol(): String = currencySymbol()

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

    fun showAlert(activity: Activity, message: String) = showMessage(activity, message)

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
        val names = activity.resources.getStringArray(R.array.theme_color_names)
        val dialog = BottomSheetDialog(activity)
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = MixedListAdapter(activity, names)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    val position = recyclerView.getChildAdapterPosition(view)
                    if (position != RecyclerView.NO_POSITION) {
                        Preferences.getInstance().setTheme(names[position])
                        DispatchTask(6, activity, dialog).run()
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.setOnClickListener(null)
            }
        })
        dialog.setContentView(recyclerView)
        dialog.show()
    }

    /** Hides the soft keyboard of [activity] (profit helper: ProfitCalculatorDialog.calculate). */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}
