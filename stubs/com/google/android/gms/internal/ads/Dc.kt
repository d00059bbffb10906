// Stand-in for the ad SDK's logging helper (com.google.android.gms.internal.ads.Dc): writes to logcat.
package com.google.android.gms.internal.ads

import android.util.Log

object Dc {
    @JvmStatic
    fun b(msg: String) {
        Log.i("Ads", msg)
    }

    @JvmStatic
    fun e(msg: String, e: Throwable?) {
        Log.e("Ads", msg, e)
    }

    @JvmStatic
    fun h(msg: String, e: Throwable?) {
        Log.w("Ads", msg, e)
    }
}
