// Stand-in for the ad SDK's media format o2 (x channels, k mime type, y sample rate); only code no job reaches reads it.
package com.google.android.gms.internal.ads

class o2 {
    var x: Int = 0
    var k: String? = null
    var y: Int = -1
}
