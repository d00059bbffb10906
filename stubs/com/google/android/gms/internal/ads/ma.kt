// Stand-in for the ad SDK's loaded native ad (com.google.android.gms.internal.ads.ma): a native ad
// with no assets. The stand-in SDK never delivers one.
package com.google.android.gms.internal.ads

import app.nativeads.NativeAdItem
import com.google.android.gms.ads.nativead.MediaContent

class ma : NativeAdItem() {
    /** The ad's asset service: headline p, call to action o, price E, store w, advertiser m; s destroys. */
    class Assets {
        fun s() {}
        fun p(): String? = null
        fun o(): String? = null
        fun E(): String? = null
        fun w(): String? = null
        fun m(): String? = null
    }

    /** An image asset; s is its drawable. */
    class Image(val s: Any?)

    val a = Assets()
    val c: Image? = null

    /** Body text. */
    fun a(): String? = null

    /** Media content. */
    fun b(): MediaContent? = null

    /** Star rating. */
    fun c(): Double? = null
}
