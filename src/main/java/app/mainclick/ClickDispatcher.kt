package app.mainclick

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lordeRel.android.activity.MainActivity
import z2.j_2

/**
 * Mode 0 runs the activity action and hides the soft keyboard; other modes forward the
 * click to the wrapped listener and then notify [va].
 */
class ClickDispatcher(val mode: Int, val va: Any, val vb: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val vb = vb
        val va = va
        // Mode 0 expects MainActivity in both va and vb; other modes expect a click listener in vb
        // and j_2 in va.
        when (mode) {
            0 -> {
                val activity = vb as MainActivity
                (va as MainActivity).handleBack()
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    (activity.currentFocus
                        ?: View(
                            activity
                        )).windowToken, 0
                )
            }
            else -> {
                vb as View.OnClickListener
                va as j_2
                // The wrapped listener runs before va is notified.
                vb.onClick(view)
                va.a(1)
            }
        }
    }
}
