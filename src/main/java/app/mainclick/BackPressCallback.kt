/*
 * The callback is created enabled, so while it is registered the dispatcher gives it back presses
 * in place of the activity's default handling.
 */
package app.mainclick

import androidx.activity.OnBackPressedCallback
import com.lordeRel.android.activity.MainActivity

/**
 * Sends every back press to MainActivity.handleBack.
 */
class BackPressCallback(val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBack()
    }
}
