// Stand-in for the ad SDK's banner AdView: a plain FrameLayout; load() shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import adview.AdLoadRequest

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Ignores the request; the SDK's loadAd fetches and shows an ad.
     */
    fun load(request: AdLoadRequest) {}
}
