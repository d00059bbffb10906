// Stand-in for a password field with a show/hide toggle; only code no job reaches (ClickHandler 2) names it.
package app.ui2

import android.widget.EditText

class PasswordField(var textView: EditText?) {
    fun refresh() {
    }
}
