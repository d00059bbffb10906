/*
 * Bridges the ad client's startup callback to the settings screen, so the native ad is only
 * requested once startup is done.
 */
package app.stock2

import app.adsclient.OnInitializationCompleteListener

/**
 * Loads the settings screen's native ad once the ad SDK has finished starting.
 */
class InitializationListener(val fragment: SettingsFragment) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: Any?) {
        fragment.loadNativeAd()
    }
}
