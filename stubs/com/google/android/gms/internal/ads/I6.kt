// Stand-in for the ad SDK's client flags (com.google.android.gms.internal.ads.I6): every flag is off.
package com.google.android.gms.internal.ads

class I6(private val value: Any) {
    fun p(): Any = value

    companion object {
        @JvmField val a = I6(false)
        @JvmField val b = I6(false)
        @JvmField val c = I6(false)
    }
}
