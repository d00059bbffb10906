/*
 * Serves two RecyclerView lists from one adapter class. The constructor used fixes mode, and every
 * override reads items and callback according to it. In mode 0 the items are StockRecord rows with
 * formatted cost and share figures, and each row's delete and edit buttons report through
 * ItemActionListener to the FragmentCallback. In mode 1 the items are color names, and callback
 * holds a parallel array of hex strings. Each row shows a swatch and checks the color that matches
 * the saved theme. In each mode, onCreateViewHolder returns the holder type that onBindViewHolder
 * casts to.
 */
package app.stocklist

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.stock2.FragmentCallback
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorItemBinding
import currency.StockRecord
import app.format.FormatUtils
import app.compat.ViewUtils
import app.prefs.Preferences
import util.ViewFinder
import com.lordeRel.android.R

/**
 * List Adapter
 */
class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * mode decides the types of items and callback. Mode 0 holds a List of StockRecord and a FragmentCallback
     * listener. Mode 1 holds Array<String> colour names and a matching hex array.
     */
    val mode: Int
    /**
     * Used to inflate rows and, in mode 1, to read the default_color string.
     */
    val context: Activity
    /**
     * Typed Any. Mode 0 reads it as a List<*> of StockRecord and mode 1 reads it as an Array<*> of
     * String.
     */
    val items: Any
    /**
     * In mode 1 this holds the hex array, not a listener. ItemActionListener casts it to
     * FragmentCallback, which only the mode 0 constructor supplies.
     */
    val callback: Any

    /**
     * Constructor call for item
     * When used for main page list
     *
     * @param context context
     * @param items   feed items
     */

    constructor(context: Activity, items: ArrayList<*>, listener: FragmentCallback) {
        mode = 0
        this.context = context
        this.items = items
        callback = listener
    }

    /**
     * Constructor call for Colors
     * When used as color preference adapter
     *
     * @param context context
     * @param items   color names
     */

    constructor(context: Activity, items: Array<String>) {
        mode = 1
        this.context = context
        this.items = items
        // This array is paired with items by index, so position i shows items[i] with color i.
        // There are 24 entries here, and a names array longer than that throws
        // ArrayIndexOutOfBoundsException when binding past the end.
        callback = arrayOf<String>(
            "#D32F2F",
            "#ff8a66",
            "#C2185B",
            "#ef6292",
            "#7B1FA2",
            "#9674ce",
            "#512DA8",
            "#303F9F",
            "#1A73E8",
            "#0288D1",
            "#5e97f6",
            "#0097A7",
            "#00796B",
            "#388E3C",
            "#689F38",
            "#AED582",
            "#AFB42B",
            "#FBC02D",
            "#FFA000",
            "#F57C00",
            "#E64A19",
            "#5D4037",
            "#616161",
            "#455A64"
        )
    }


    /**
     * Mode 0 keeps the caller's ArrayList itself rather than a copy, so this size follows later
     * changes made to that same list.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> {
                (items as List<*>).size
            }
            else -> {
                (items as Array<*>).size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        when (mode) {
            0 -> {
                val feedItemHolder = holder as StockRowViewHolder
                feedItemHolder.stockName.text =
                    ((items as List<*>)[position] as StockRecord).stockName
                // StockRecord numbers are turned into Double before formatting. Amounts go through
                // formatAmount and the share count goes through formatQuantity.
                feedItemHolder.averageCost.text =
                    FormatUtils.formatAmount((items[position] as StockRecord).averageShare.toDouble())
                feedItemHolder.totalShare.text =
                    FormatUtils.formatQuantity((items[position] as StockRecord).totalShare.toDouble())
                feedItemHolder.totalCost.text =
                    FormatUtils.formatAmount((items[position] as StockRecord).totalPrice.toDouble())
                // A new listener is set on every bind and replaces the one left from the row's
                // earlier position. A recycled row therefore reports the position it was last
                // bound to.
                feedItemHolder.deleteButton.setOnClickListener(
                    ItemActionListener(
                        this,
                        position,
                        0
                    )
                )
                feedItemHolder.editButton.setOnClickListener(
                    ItemActionListener(
                        this,
                        position,
                        1
                    )
                )
            }
            else -> {
                val viewHolder = holder as ColorViewHolder

                viewHolder.colorName.text = (items as Array<*>)[position] as String?
                val defaultColorName = context.resources.getString(R.string.default_color)

                Log.d("select item", "" + (callback as Array<*>)[position])
                // The hex strings are in the "#RRGGBB" form that Color.parseColor accepts. An
                // entry that cannot be parsed would throw IllegalArgumentException here.
                val i = (callback as Array<*>)[position]!!.toString()

                val productCode = Color.parseColor(i)
                viewHolder.colorCode.setBackgroundColor(productCode)

                // When the stored theme is "DEFAULT", the row whose name equals default_color gets
                // the check. Otherwise the row whose name equals the stored theme gets it. For
                // example, if the stored theme equals items[5], only position 5 shows the icon.
                val isDefaultColor = Preferences.getInstance().theme.contentEquals("DEFAULT")

                if (isDefaultColor) {
                    if ((items[position] as String).contentEquals(defaultColorName)) {
                        ViewUtils.show(viewHolder.checkIcon)
                    } else {
                        // The icon is hidden again on every non-matching bind, because a recycled
                        // holder may still show it from another position. INVISIBLE keeps the
                        // icon's space, so the row layout does not shift.
                        viewHolder.checkIcon.visibility = View.INVISIBLE
                    }
                } else if ((items[position] as String).contentEquals(Preferences.getInstance().theme)) {
                    ViewUtils.show(viewHolder.checkIcon)
                } else {
                    viewHolder.checkIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(2131492940, group, false)
                // id reported when a required child view is missing
                var missingId = 2131296257
                val averageCost = ViewFinder.findChildViewById(view, R.id.history_average_cost) as TextView?
                if (averageCost != null) {
                    missingId = 2131296456
                    val deleteButton = ViewFinder.findChildViewById(view, R.id.history_delete) as ImageView?
                    if (deleteButton != null) {
                        missingId = 2131296486
                        val editButton = ViewFinder.findChildViewById(view, R.id.history_edit) as ImageView?
                        if (editButton != null) {
                            missingId = 2131296803
                            val stockName = ViewFinder.findChildViewById(view, R.id.history_stock_name) as TextView?
                            if (stockName != null) {
                                missingId = 2131296857
                                val totalCost = ViewFinder.findChildViewById(view, R.id.history_total_cost) as TextView?
                                if (totalCost != null) {
                                    missingId = 2131296858
                                    val totalShare = ViewFinder.findChildViewById(view, R.id.history_total_share) as TextView?
                                    if (totalShare != null) {
                                        val layout = view as LinearLayout
                                        // StockRowViewHolder reads these fields by letter: b is
                                        // the root, a average cost, c delete, d edit, e name, f
                                        // total cost and g total share. These assignments must
                                        // keep that same pairing, or the holder's casts put values
                                        // in the wrong views or throw.
                                        val main = StockRowViews()
                                        main.b = layout
                                        main.a = averageCost
                                        main.c = deleteButton
                                        main.d = editButton
                                        main.e = stockName
                                        main.f = totalCost
                                        main.g = totalShare
                                        return StockRowViewHolder(main)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(2131492938, group, false)
                // id reported when a required child view is missing
                var missingId = 2131296402
                val checkIcon = ViewFinder.findChildViewById(view, R.id.theme_check_icon) as ImageView?
                if (checkIcon != null) {
                    missingId = 2131296415
                    // No cast is applied, because the swatch is used only through
                    // setBackgroundColor, which every View has.
                    val colorCode = ViewFinder.findChildViewById(view, R.id.theme_color_code)
                    if (colorCode != null) {
                        missingId = 2131296416
                        val colorName = ViewFinder.findChildViewById(view, R.id.theme_color_name) as TextView?
                        if (colorName != null) {
                            val card = view as CardView
                            // The card becomes the binding's root, and ColorViewHolder casts it
                            // back to CardView for the item view.
                            val colorRow = ColorItemBinding(3, card, checkIcon, colorCode, colorName)
                            return ColorViewHolder(colorRow)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
        }
    }

}
