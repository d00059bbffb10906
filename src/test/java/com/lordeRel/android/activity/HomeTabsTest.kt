/*
 * Checks that the home pager fragment inside MainActivity shows four tabs whose labels match four
 * string resources in order. It also checks that the ViewPager2 adapter has four pages and starts
 * on the first. Selecting the last tab must move the pager to that page, and the pages must be the
 * four calculator fragments in tab order.
 */
package com.lordeRel.android.activity

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.stock2.HomePagerFragment
import app.stock2.ProfitFragment
import app.stock2.RecoverLossFragment
import app.stock2.ShareCalculatorFragment
import app.stock2.StockCalculatorFragment
import com.lordeRel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's four tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Test
    fun fourTabsWithTheirTitlesAndPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomePagerFragment
        val tabs = home.binding!!.tabLayout
        val pager = home.binding!!.viewPager as ViewPager2

        val titles = listOf(R.string.tab_stock_average, R.string.tab_profit, R.string.tab_average_down, R.string.tab_recover_loss).map { activity.getString(it) }
        assertEquals(4, tabs.tabCount)
        assertEquals(titles, (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)

        // A tap on a tab shows its page; all four pages are the calculators, in order.
        tabs.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, pager.currentItem)

        // FragmentStateAdapter tags each page fragment with f followed by its item id, which by
        // default is its position, so f0 to f3 look up the four pages; a page that was never
        // created gives null and fails its is-check.
        val pages = (0 until 4).map { home.childFragmentManager.findFragmentByTag("f$it") }
        assertTrue(pages[0] is StockCalculatorFragment)
        assertTrue(pages[1] is ProfitFragment)
        assertTrue(pages[2] is ShareCalculatorFragment)
        assertTrue(pages[3] is RecoverLossFragment)
    }
}
