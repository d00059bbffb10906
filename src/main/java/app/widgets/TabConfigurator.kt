package app.widgets

import androidx.fragment.app.Fragment
import app.stock2.HomePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Gives each home tab the title of its page.
 */
class TabConfigurator(val adapter: HomePagerAdapter, val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(titles[position])
    }

    companion object {
        // Stock average, profit, average down, recover loss.
        val titles = intArrayOf(2131820870, 2131820829, 2131820599, 2131820687)
    }
}
