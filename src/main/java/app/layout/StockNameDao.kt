package app.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.internal.measurement.e1_2
import com.lordeRel.android.R

/**
 * View binding of the currency list (layout currency_list): toolbar, search box and content
 * (list + empty state). Not the Room DAO (that is dao.StockNameDao).
 */
class StockNameDao(val root: View, val toolbar: Toolbar, val searchView: SearchView, val content: e1_2) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StockNameDao {
            val view = inflater.inflate(R.layout.currency_list, parent, attachToParent)
            return StockNameDao(view, view.findViewById(R.id.currency_toolbar), view.findViewById(R.id.search_view),
                e1_2.bind(view.findViewById(R.id.content)))
        }
    }
}
