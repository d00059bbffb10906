/*
 * Inflates the home pager layout and keeps its root with the tab strip and pager, ready to be
 * linked to the tabs.
 */
package app.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lordeRel.android.R

/**
 * View binding of HomePagerFragment's layout: the tab strip over the pager.
 */
class HomePagerBinding(val root: LinearLayout, val tabLayout: TabLayout, val viewPager: ViewPager2) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): HomePagerBinding {
            val view: View = inflater.inflate(R.layout.fragment_home_pager, container, attachToParent)
            // The root must be a `LinearLayout`, otherwise the cast throws ClassCastException.
            // With `attachToParent` true, the returned view is the container.
            return HomePagerBinding(
                view as LinearLayout,
                view.findViewById(R.id.home_tab_layout),
                view.findViewById(R.id.home_view_pager)
            )
        }
    }
}
