// Stand-in for the ad SDK's native AdLoader builder and AdLoader: loading does nothing.
package app.ads

import android.content.Context
import app.nativeads.NativeAdSettings

class AdLoaderBuilder(val context: Context, val adUnitId: String) {
    class Service {
        fun S0(listener: Any) {}
    }

    val service = Service()

    fun withOptions(options: NativeAdSettings): AdLoaderBuilder = this

    fun build(): AdLoader = AdLoader(context)
}

class AdLoader(val context: Context) {
    class Service {
        fun X0(request: Any?) {}
    }

    val service = Service()
}
