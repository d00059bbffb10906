// Stand-in for a text field with a clear icon; only code no job reaches (TaskRunner 0, ClickHandler 0) names it.
package app.ui2

import android.widget.EditText

class InputField(var editText: EditText?) {
    fun setIconVisible(visible: Boolean) {
    }

    fun refresh() {
    }
}
