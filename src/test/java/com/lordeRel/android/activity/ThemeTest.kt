/*
 * Tests the colour-theme bottom sheet opened from the options menu, and the style chosen from the
 * stored theme name. The first test measures and lays out the sheet's RecyclerView by hand so its
 * rows exist as views. It then checks which row is marked, taps one, and follows the restart
 * intent into a new MainActivity to read the colour applied there. The second test stores a name
 * before building SplashActivity and reads colorPrimary back from its theme.
 */
package com.lordeRel.android.activity

import android.graphics.Color
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lordeRel.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** The theme sheet and the style BaseActivity applies. */
@RunWith(RobolectricTestRunner::class)
class ThemeTest {

    private fun primaryColor(activity: android.app.Activity): Int {
        val value = TypedValue()
        // With resolveRefs set to true, resolveAttribute follows references, so value.data ends up
        // holding the final ARGB colour int.
        activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        return value.data
    }

    @Test
    fun themeSheetSavesTheTappedColourAndRestarts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The RoboMenuItem carries the theme action's id, so onMenuItemSelected runs the same
        // branch as a tap on that menu entry.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_theme))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        // The sheet's list is the first child of the design_bottom_sheet container.
        val list = sheet.findViewById<android.view.ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0) as RecyclerView
        assertEquals(24, list.adapter!!.itemCount)
        // Measuring and laying out the list binds its rows as child views; the 10000 px height
        // bound leaves room for many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 10000)
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing saved yet: the default colour's row carries the check.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val checked = rows.filter { it.findViewById<View>(R.id.theme_check_icon).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.theme_color_name).text.toString() }
        assertEquals(listOf(activity.getString(R.string.default_color)), checked)

        val red = rows.first { it.findViewById<TextView>(R.id.theme_color_name).text.toString() == "Red" }
        red.performClick()
        // The click stores the row's displayed name, here Red, as the theme, then dismisses the
        // sheet and finishes the activity.
        assertEquals("Red", Preferences.getInstance().theme)
        assertTrue(activity.isFinishing)
        assertFalse(sheet.isShowing)
        // The restart appears as a fresh MainActivity intent in the shadow's queue of started
        // activities.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)

        // Building an activity from the captured intent runs creation again, so the newly stored
        // style is applied to its theme.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals(Color.parseColor("#D32F2F"), primaryColor(restarted))
    }

    @Test
    fun storedNameSelectsItsStyleAndUnknownKeepsTheDefault() {
        Preferences.getInstance().setTheme("Teal")
        val teal = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(Color.parseColor("#00796B"), primaryColor(teal))

        // DEFAULT and an unmatched name both resolve to the same blue, so an unknown stored value
        // falls back to it instead of failing.
        Preferences.getInstance().setTheme("DEFAULT")
        val byDefault = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(Color.parseColor("#1A73E8"), primaryColor(byDefault))

        Preferences.getInstance().setTheme("no such colour")
        val unknown = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(Color.parseColor("#1A73E8"), primaryColor(unknown))
    }
}
