// Stand-in for the ad SDK's internal utility Ot; only code no job reaches (AudioSpatializerHelper, RadioFormBinding.setPayload) calls it.
package com.google.android.gms.internal.ads

object Ot {
    @JvmField
    val a: Int = 0

    @JvmStatic
    fun d(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun o(channelCount: Int): Int = 0
}
