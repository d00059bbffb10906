// Stand-in for the ad SDK's (and library internals') posted task (com.google.android.gms.internal.ads.uw): does nothing.
package com.google.android.gms.internal.ads

class uw(val kind: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
    }
}
