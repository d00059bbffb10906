// Stand-in for the ad SDK's internal Ru; only code no job reaches (AudioSpatializerHelper) calls Ru.d (a grown array size).
package com.google.android.gms.internal.ads

object Ru {
    fun d(oldSize: Int, minSize: Int): Int = maxOf(oldSize * 2, minSize)
}
