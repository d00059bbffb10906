/*
 * Maps each home tab position to a title resource; the mediator calls it once per tab as tabs are
 * built.
 */
package app.widgets

import androidx.fragment.app.Fragment
import app.stock2.HomePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordeRel.android.R

/**
 * Gives each home tab the title of its page.
 */
class TabConfigurator(val adapter: HomePagerAdapter, val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The position indexes `titles`, so a pager with more than four pages would throw
        // ArrayIndexOutOfBoundsException.
        tab.text = fragment.getString(titles[position])
    }

    companion object {
        /**
         * The order must follow `HomePagerAdapter.createFragment` so each tab names the page at
         * the same position.
         */
        val titles = intArrayOf(R.string.tab_stock_average, R.string.tab_profit, R.string.tab_average_down, R.string.tab_recover_loss)
    }
}
