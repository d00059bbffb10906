/*
 * Launches SplashActivity and feeds the intent it starts to MainActivity. It then prints the
 * action bar title, the home pager's tab labels and the visible text of the first page. show walks
 * the view tree depth first and prints only TextViews that have text or a hint.
 */
package com.lordeRel.android.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.stock2.HomePagerFragment
import com.lordeRel.android.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as its host does and prints the first screen (README, "Start"); not a test:
 * surefire's excludes keep it out of `mvn test`, and `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 100 ms on the clock lets the splash's delayed start run, so nextStartedActivity holds
        // the intent for MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val intent = shadowOf(splash).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("activity: " + activity.javaClass.name)
        println("title: " + activity.supportActionBar?.title)
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as HomePagerFragment
        val tabs = home.binding!!.tabLayout
        println("tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text.toString() })
        println("first page:")
        // "f0" is the tag under which the first page's fragment is kept in the pager's child
        // manager.
        show(home.childFragmentManager.findFragmentByTag("f0")!!.requireView())
    }

    /** Prints the text and hint of each shown TextView (rows, fields and buttons) under [view]. */
    private fun show(view: View) {
        // A hidden view's whole subtree is skipped, because this return comes before the
        // recursion.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            // Views without an id print their class name instead of a resource entry name.
            val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
            println("  $name: \"${view.text}\"" + (view.hint?.let { " (hint: $it)" } ?: ""))
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }
}
