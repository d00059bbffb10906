// Stand-in for the ad SDK's OnNativeAdLoadedListener.
package app.nativead

import com.google.android.gms.internal.ads.ma

interface NativeAdLoadedListener {
    fun populateNativeAdView(nativeAd: ma)
}
