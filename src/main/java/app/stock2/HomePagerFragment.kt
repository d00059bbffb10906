/*
 * Hosts the home screen's tabbed pager. Once the view exists, it sets the action bar title,
 * attaches a HomePagerAdapter to the ViewPager2 and links the TabLayout through TabLayoutMediator.
 * A TabConfigurator built from the adapter and this fragment does the tab setup.
 */
package app.stock2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.pager.HomePagerBinding
import app.widgets.TabConfigurator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity

class HomePagerFragment : BaseFragment() {
    /**
     * Set in onCreateView; onViewCreated relies on it being non-null.
     */
    var binding: HomePagerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = HomePagerBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       (mActivity as MainActivity).supportActionBar?.setTitle(getString(R.string.AppName))


        // Set up ViewPager2
        val adapter = HomePagerAdapter(this)
        (binding!!.viewPager as ViewPager2).adapter = adapter
        (binding!!.viewPager as ViewPager2).offscreenPageLimit = 3

        // Connect TabLayout with ViewPager2
        val tabLayout = binding!!.tabLayout as TabLayout
        val viewPager = binding!!.viewPager as ViewPager2

        // attach runs after the adapter is set, because TabLayoutMediator throws
        // IllegalStateException when the pager has no adapter at attach time.
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator(adapter,this)).attach()
    }

}
