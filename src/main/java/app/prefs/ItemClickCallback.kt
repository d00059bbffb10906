/*
 * Implemented by `FragmentCallback`, which reads the tapped country at `position`.
 */
package app.prefs

import android.view.View

/**
 * A tap on a list row, with the row's adapter position (-1 when it has none).
 */
interface ItemClickCallback {
    fun onItemClick(view: View, position: Int)
}
