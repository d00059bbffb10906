// Stand-in for the ad SDK's MediaView: a plain FrameLayout that shows nothing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Ignored here; the SDK's MediaView shows the given content.
     */
    fun setMediaContent(content: MediaContent) {}
}
