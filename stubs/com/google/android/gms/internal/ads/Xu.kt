// Stand-in for the ad SDK's internal Xu; only code no job reaches (AudioSpatializerHelper) calls Xu.p.
package com.google.android.gms.internal.ads

object Xu {
    fun p(count: Int, items: Array<Any?>): mv = mv()
}
