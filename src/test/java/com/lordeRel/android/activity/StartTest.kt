/*
 * Covers app start: the splash activity's timed hand-off to MainActivity, MainActivity's first
 * screen with the country list it builds, and how the application object sets the comma-fraction
 * flag from the default locale. The splash test moves Robolectric's main-looper clock forward in
 * two steps to bracket the delay. The country-list test polls Preferences with real sleeps,
 * because the list is written off the main thread.
 */
package com.lordeRel.android.activity

import android.os.Looper
import app.prefs.Preferences
import app.stock2.HomePagerFragment
import com.lordeRel.android.R
import com.lordeRel.android.utils.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** Start through the splash screen into MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashHandsOverToMainActivityAfter100ms() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The 50 ms and then 60 ms steps bracket the delay: no intent has been started by 50 ms,
        // and the MainActivity intent is present by 110 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("Splash", next.getStringExtra("fragment"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainActivityShowsHomeAndBuildsCountryListOnFirstStart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportActionBar)
        assertNotNull(activity.toolbar.logo)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomePagerFragment)

        // LoadTask runs on its own pool; wait for it to store the list.
        var list = Preferences.getInstance().countryList
        // Polls every 50 ms for up to 20 seconds; countryList stays null until the task stores it.
        val end = System.currentTimeMillis() + 20000
        while (list == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            list = Preferences.getInstance().countryList
        }
        assertNotNull(list)
        val names = list!!.map { it.country }
        // Comparing with sorted() and distinct() proves that the stored names are in ascending
        // order with no repeats.
        assertEquals(names.sorted(), names)
        assertEquals(names.distinct(), names)
        // The entry is matched by the display name the JVM gives Germany in the current default
        // locale, so the list must use that same naming.
        val germany = list.first { it.country == Locale.GERMANY.displayCountry }
        assertEquals("€", germany.symbol)
    }

    @Test
    fun applicationStoresCommaFractionFromTheLocale() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertFalse(Preferences.getInstance().isCommaFraction)
        val saved = Locale.getDefault()
        // The default locale is process-wide, so it is restored in finally; otherwise later tests
        // would run under the last locale set here.
        try {
            Locale.setDefault(Locale.GERMANY)
            // onCreate is called again directly to rerun the locale check: Germany writes decimals
            // with a comma and the US with a point.
            app.onCreate()
            assertTrue(Preferences.getInstance().isCommaFraction)
            Locale.setDefault(Locale.US)
            app.onCreate()
            assertFalse(Preferences.getInstance().isCommaFraction)
        } finally {
            Locale.setDefault(saved)
        }
    }
}
