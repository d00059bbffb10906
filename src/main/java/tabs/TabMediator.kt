/*
 * Rebuilds a TabLayout's tabs from the adapter's item count and keeps the selected tab in step
 * with the ViewPager2 page. Each tab's title is a string resource read through the
 * HomePagerFragment's MainActivity. The title also becomes the tab's content description when it
 * has none. Nothing is added until adapter is set.
 */
package tabs

import android.content.Context
import android.text.TextUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.lordeRel.android.activity.MainActivity
import app.widgets.TabConfigurator
import app.stock2.HomePagerFragment
import kotlin.math.min

class TabMediator(
    val tabLayout : TabLayout,
    val viewPager : ViewPager2,
    val bindings: TabConfigurator
) {

    /**
     * Supplies the page count; while it is null, updateTabTitles only removes the existing tabs.
     */
    var adapter : androidx.recyclerview.widget.f_2? = null
    var attached : Boolean = false

    fun updateTabTitles() {
        // Every call drops all tabs first and rebuilds them from scratch.
        tabLayout.removeAllTabs()
        adapter?.let {
            val count = it.a()
            for (i in 0 until count) {
                val tab = tabLayout.newTab()
                // The casts run on each iteration; a bindings.fragment that isn't a
                // HomePagerFragment, or an mActivity that isn't a MainActivity, fails here.
                val fragment = bindings.fragment as HomePagerFragment
                val activity: Context = fragment.mActivity as MainActivity
                // one title per home page, empty for anything beyond the fourth
                val tabTitle = when (i) {
                    0 -> activity.getString(2131820870)
                    1 -> activity.getString(2131820829)
                    2 -> activity.getString(2131820599)
                    3 -> activity.getString(2131820687)
                    else -> ""
                }

                setTextAndContentDescription(tab, tabTitle)
                // Tabs are added unselected, and the selection is set once after the loop.
                tabLayout.addTab(tab, false)
            }
            if (count > 0) {
                val lastTabIndex = tabLayout.tabCount - 1
                val currentItem = viewPager.currentItem
                // The selection is clamped to the last tab: with 4 tabs and the pager on item 6,
                // tab 3 is chosen. No call is made when that tab is already selected.
                val selectedTabIndex = min(currentItem, lastTabIndex)
                if (selectedTabIndex != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(selectedTabIndex), true)
                }
            }
        }
    }

    private fun setTextAndContentDescription(tab: Tab, tabTitle: String?) {
        // An existing content description is kept, and an empty or null title never sets one.
        if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(tabTitle)) {
            tab.view.setContentDescription(tabTitle)
        }
        tab.text = tabTitle
    }
}
