// Stand-in for the ad SDK's internal Lo; only code no job reaches (AudioSpatializerHelper) reads Lo.B.
package com.google.android.gms.internal.ads

object Lo {
    val B: Any? = null
}
