// Stand-in for the holder of an input view and its container, named only by code that no job reaches.
package app.ui2

import android.view.View
import android.widget.EditText

class InputHolder(val container: View) {
    var inputView: EditText? = null
}
