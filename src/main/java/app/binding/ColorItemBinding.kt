package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * View binding of one row of the theme colour list (kind 3: card, check icon, colour swatch, name).
 */
class ColorItemBinding(
    val kind: Int,
    val rootView: CardView,
    val checkIcon: ImageView,
    val colorCode: View,
    val colorName: TextView
)
