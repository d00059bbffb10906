/*
 * Runs the field's callback only once its text holds no comma.
 */
package app.prefs

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * For comma-decimal locales: a typed ',' becomes '.', so the text parses with toDouble(); then the
 * callback runs (the field's normal watcher work).
 */
class DecimalTextWatcher(val editText: EditText, val callback: Runnable) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only the first comma is replaced per pass. Typing "1," triggers a replacement to "1.",
        // and the nested call made by that replacement runs the callback once. This outer call
        // returns, so the callback is not run twice.
        val at = s?.indexOf(',') ?: -1
        if (at >= 0) {
            // Replacing calls this watcher again, with the fixed text.
            s!!.replace(at, at + 1, ".")
            return
        }
        callback.run()
    }
}
