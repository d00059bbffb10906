// Stand-in for the ad SDK's MobileAds initializer: initializing just marks it done and tells the
// queued listeners.
package app.adsclient

import android.content.Context

class AdsInitializer {
    val stateLock = Any()
    val settingsLock = Any()
    var isInitializing = false
    var isInitialized = false
    val listeners: Any = ArrayList<Any?>()
    var settingsService: Any? = null

    /**
     * Always gives null in this stub, whereas the ad SDK gives listeners an initialization status
     * object with each adapter's state.
     */
    fun getInitializationStatus(): Any? = null

    fun ensureSettingsService(context: Context) {
        if (settingsService == null) settingsService = AdsSettingsService()
    }

    fun initializeOnCallingThread(context: Context) {
        val pending: List<Any?>
        synchronized(stateLock) {
            isInitializing = false
            isInitialized = true
            pending = ArrayList(listeners as ArrayList<Any?>)
            (listeners as ArrayList<Any?>).clear()
        }
        for (listener in pending) {
            (listener as OnInitializationCompleteListener).onInitializationComplete(getInitializationStatus())
        }
    }

    companion object {
        private val instance = AdsInitializer()

        @JvmStatic
        fun getInstance(): AdsInitializer = instance
    }
}
