/*
 * Provides view lookup and text helpers that keep no state. setText skips unchanged text, so
 * listeners added through setTextWatcher see only real changes.
 */
package util

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * View lookups and the text setters the bindings use.
 */
object ViewFinder {
    /** The first view with [id] below one of rootView's children, or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        // rootView itself is never checked, so a plain View, or a match on the root's own id,
        // yields null.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    /** Writes text only when it differs, so a watcher on the view is not fired for nothing. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old = view.text
        // A null new text counts as equal to an empty old text. The toString comparison below
        // catches equal content held in different CharSequence types.
        if (text == old || (text == null && old.isEmpty())) return
        if (text != null && text.toString() == old.toString()) return
        view.text = text
    }

    @JvmStatic
    fun setTextWatcher(view: TextView, watcher: TextWatcher) {
        view.addTextChangedListener(watcher)
    }
}
