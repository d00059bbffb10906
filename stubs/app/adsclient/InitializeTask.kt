// Stand-in for the ad SDK's background initialization task.
package app.adsclient

import android.content.Context

class InitializeTask(val initializer: AdsInitializer, val context: Context, val kind: Int) : Runnable {
    override fun run() {
        initializer.initializeOnCallingThread(context)
    }
}
