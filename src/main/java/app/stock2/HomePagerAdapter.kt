/*
 * Creates the home screen's calculator pages on demand for a `ViewPager2` and gives each new page
 * a "title" argument.
 */
package app.stock2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordeRel.android.R

/**
 * The four calculator pages of the home screen, in tab order.
 */
class HomePagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * This count must match the number of titles in `TabConfigurator`, which are indexed by the
     * same positions.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        // Position 3, and any other value, falls through to `RecoverLossFragment`.
        val page: Fragment = when (position) {
            0 -> StockCalculatorFragment()
            1 -> ProfitFragment()
            2 -> ShareCalculatorFragment()
            else -> RecoverLossFragment()
        }
        // BaseFragment.onViewCreated reads the "title" argument.
        val bundle = Bundle()
        // Every page gets the same app name as its title.
        bundle.putString("title", fragment.getString(R.string.AppName))
        page.arguments = bundle
        return page
    }
}
