/*
 * Tests the currency picker opened from settings. openList stores a country list in Preferences,
 * starts the activity, and opens settings from the menu and then the picker. The tests check
 * filtering, selection and the empty state through the adapter's items and view visibilities.
 * Fragments are found by the tags "Settings" and "Search Currency", so these must match the tags
 * the app uses.
 */
package app.stock2

import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.Preferences
import app.stocklist.CountryListAdapter
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import currency.CurrencyItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Currency list, opened from the settings' currency row. */
@RunWith(RobolectricTestRunner::class)
class CurrencyListFragmentTest {

    /**
     * The countries are given unsorted, so the first assertion shows the list is sorted by country
     * name.
     */
    private val countries = arrayListOf(CurrencyItem("India", "₹"), CurrencyItem("Austria", "€"), CurrencyItem("Australia", "A$"))

    private fun openList(): Triple<MainActivity, SettingsFragment, CurrencyListFragment> {
        // The list is stored before the activity is built, so the picker reads it when it opens.
        Preferences.getInstance().setCountryList(countries)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        idle()
        val settings = activity.supportFragmentManager.findFragmentByTag("Settings") as SettingsFragment
        return Triple(activity, settings, openCurrencies(activity, settings))
    }

    private fun openCurrencies(activity: MainActivity, settings: SettingsFragment): CurrencyListFragment {
        settings.binding!!.contentLayout.performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("Search Currency") as CurrencyListFragment
    }

    private fun list(f: CurrencyListFragment) = f.binding!!.content.list

    private fun names(f: CurrencyListFragment) =
        (list(f).adapter as CountryListAdapter).countries.map { (it as CurrencyItem).country }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so without this
     * step findViewHolderForAdapterPosition would return null. 1080 by 1920 leaves room for the
     * first row.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    @Test
    fun searchThenTapSavesCountryUpdatesSettingsAndCloses() {
        val (activity, settings, f) = openList()
        assertEquals(listOf("Australia", "Austria", "India"), names(f))

        // Case is ignored; an empty query brings the whole list back.
        val search = f.binding!!.searchView as SearchView
        search.setQuery("AUS", false)
        assertEquals(listOf("Australia", "Austria"), names(f))
        search.setQuery("", false)
        assertEquals(listOf("Australia", "Austria", "India"), names(f))
        search.setQuery("ind", false)
        assertEquals(listOf("India"), names(f))

        // After the "ind" filter, position 0 is India, so this tap chooses it.
        val row = laidOut(list(f)).findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        assertEquals("India", Preferences.getInstance().country)
        // Settings shows the chosen country's symbol, not its name.
        assertEquals("₹", settings.binding!!.titleView.text.toString())
        // The picker closes after a delay, so the looper is advanced 250 ms before checking that
        // it is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertNull(activity.supportFragmentManager.findFragmentByTag("Search Currency"))
    }

    @Test
    fun emptyListShowsRefreshTextThatReloads() {
        val (activity, settings, first) = openList()
        first.dismiss()
        idle()
        // The list is emptied between the two opens, so the second picker starts with nothing to
        // show.
        Preferences.getInstance().setCountryList(ArrayList())
        val f = openCurrencies(activity, settings)
        val refresh = f.binding!!.content.emptyState
        assertEquals(View.VISIBLE, refresh.refreshData.visibility)
        assertEquals(View.GONE, list(f).visibility)

        Preferences.getInstance().setCountryList(countries)
        // Refresh rereads the stored list, which holds the three countries again, and swaps the
        // empty text for the list.
        refresh.refreshData.performClick()
        assertEquals(View.GONE, refresh.refreshData.visibility)
        assertEquals(View.VISIBLE, list(f).visibility)
        assertEquals(listOf("Australia", "Austria", "India"), names(f))
    }
}
