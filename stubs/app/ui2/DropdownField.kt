// Stand-in for a dropdown field; only code no job reaches (TaskRunner 1, ClickHandler 1) names it.
package app.ui2

import android.widget.AutoCompleteTextView

class DropdownField(val autoCompleteTextView: AutoCompleteTextView) {
    var wasPopupShowing: Boolean = false

    fun updateIconState(showing: Boolean) {
    }

    fun toggle() {
    }
}
