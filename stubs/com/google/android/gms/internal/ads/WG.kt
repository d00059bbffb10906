// Stand-in for the ad SDK's track selector interface WG; only code no job reaches (AudioSpatializerHelper) implements it.
package com.google.android.gms.internal.ads

interface WG {
    fun h(groupIndex: Int, group: Bh, intArray: IntArray): mv
}
