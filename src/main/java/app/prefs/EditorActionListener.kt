/*
 * Lets the keyboard's Done action press the given button. Returning true consumes Done, while
 * false leaves every other action to the default handling.
 */
package app.prefs

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

class EditorActionListener(val button: Button) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            button.performClick()
            true
        } else {
            false
        }
    }
}
