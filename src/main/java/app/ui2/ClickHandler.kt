/*
 * Routes a view click to one action chosen by the integer type, casting target to the class that
 * action needs. Type 0 clears an InputField's text, 1 toggles a DropdownField, and 2 switches a
 * PasswordField between masked and plain text. Type 3 checks the AddStockFragment's second field
 * and then queues a DispatchTask on the AppExecutors executor. A type paired with a target of
 * another class fails at the cast.
 */
package app.ui2

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.google.android.material.datepicker.l_2
import com.lordeRel.android.R
import app.data.AppExecutors
import currency.StockName
import app.stock2.AddStockFragment
import app.ui.DispatchTask
import app.ui.UiUtils

/**
 * type picks the branch in onClick and must match target's class; target is held as Any? so one
 * listener class can serve every case.
 */
class ClickHandler(val target: Any?, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val field = target as InputField
                // Without an EditText the click is ignored, and the field is not refreshed either.
                val et = field.editText ?: return
                et.text?.clear()
                field.refresh()
            }
            1 -> (target as DropdownField).toggle()
            2 -> {
                val field = target as PasswordField
                val tv = field.textView ?: return
                // The caret position is read before the swap and set again afterwards, so toggling
                // keeps it in place; a negative value means there is no selection, and it is not
                // restored.
                val start = tv.selectionEnd
                // Masked text becomes plain by removing the method; any other state gets the
                // shared PasswordTransformationMethod.
                if (field.textView != null && field.textView!!.transformationMethod is PasswordTransformationMethod) {
                    field.textView!!.transformationMethod = null
                } else field.textView!!.transformationMethod = PasswordTransformationMethod.getInstance()
                if (start >= 0) field.textView!!.setSelection(start)
                field.refresh()
            }
            3 -> {
                val fragment = target as AddStockFragment
                val binding = fragment.binding!!
                val sText = (binding.secondView as EditText).text
                // Only blank text or exactly "0" shows the pParameters toast and stops; "0.0" or
                // "00" pass, because contentEquals compares the whole text.
                if (sText.isNullOrBlank() || ((binding.secondView as EditText).text.toString().contentEquals("0"))) {
                    val activity = fragment.mActivity!!
                    val msg = fragment.getString(R.string.pParameters)
                    UiUtils.showToast(activity, msg)
                    return
                }
                val s = (fragment.binding!!.secondView as EditText).text.toString()
                val post = StockName()
                post.name = s
                // The lookup runs on the executor instead of the click thread; DispatchTask type 5
                // receives the fragment and a StockName holding the raw text.
                AppExecutors.getInstance().executor.execute(DispatchTask(5, fragment, post))
            }
            else -> {
                (target as l_2).d0()
                // nothing usable is left to continue with after d0()
                throw NullPointerException()
            }
        }
    }
}
