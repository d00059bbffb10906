// Stand-in for an accessibility view command, named only by code that no job reaches.
package app.accessibility

import android.view.View

interface ViewCommand {
    fun handleDragHandleTouch(v: View): Boolean
}
