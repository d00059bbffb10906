// Stand-in for the ad SDK's media content of a native ad (video controller and its source).
package com.google.android.gms.ads.nativead

class MediaContent {
    class VideoController {
        val lock = Any()
        var videoDelegate: Any? = null
        fun attachDelegate(delegate: Any?) {
            videoDelegate = delegate
        }
        fun setLifecycleCallbacks(callbacks: Any) {}
    }

    class NativeContent {
        fun d(): Any? = null
    }

    val videoController = VideoController()
    val nativeContent = NativeContent()
}
