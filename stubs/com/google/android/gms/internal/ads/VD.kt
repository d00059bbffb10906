// Stand-in for the ad SDK's audio attributes holder VD; only code no job reaches (AudioSpatializerHelper) reads it.
package com.google.android.gms.internal.ads

class VD {
    fun a(): VD = this
    var r: Any? = null
}
