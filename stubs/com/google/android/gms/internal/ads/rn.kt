// Stand-in for the ad SDK's rn holder, named only by code that no job reaches.
package com.google.android.gms.internal.ads

class rn {
    var s: Any? = null
}
