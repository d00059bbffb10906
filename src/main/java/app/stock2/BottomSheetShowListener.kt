/*
 * When a bottom sheet dialog appears, its sheet container gets a background drawable loaded
 * through the calculator's activity.
 */
package app.stock2

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val calculator: ProfitCalculatorDialog) :
    DialogInterface.OnShowListener {
    /**
     * The cast throws for any dialog other than a BottomSheetDialog, and a missing sheet container
     * leaves the background as it was.
     */
    override fun onShow(dia: DialogInterface?) {
        (dia as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background =
            calculator.mActivity.getDrawable(R.drawable.bottom_sheet_background)
    }
}
