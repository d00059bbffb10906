// Stand-in for ViewCompat's receive-content helper, named only by code that no job reaches.
package app.core

import android.view.View

object ViewCompatHelper {
    fun performReceiveContent(view: View, payload: Any?): Any? {
        return null
    }
}
