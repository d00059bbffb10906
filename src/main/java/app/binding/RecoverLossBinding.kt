package app.binding

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.forms.TitledRowBinding

/**
 * RecoverLossFragment's view binding. The root passed first is not kept; the fields a..p follow
 * the constructor's order.
 */
class RecoverLossBinding(
    root: NestedScrollView,
    val a: TitledRowBinding,
    val b: ButtonBarBinding,
    val c: LinearLayout,
    val d: EditText,
    val e: EditText,
    val f: TextView,
    val g: TitledRowBinding,
    val h: EditText,
    val i: EditText,
    val j: EditText,
    val k: NestedScrollView,
    val l: TextView,
    val m: TextView,
    val n: TitledRowBinding,
    val o: TitledRowBinding,
    val p: TextView,
)
