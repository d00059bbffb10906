// Stand-in for the ad SDK's internal start task uq; only code no job reaches (AudioSpatializerHelper) makes it. Does nothing.
package com.google.android.gms.internal.ads

class uq(val kind: Int, val context: Any?, val source: Any?) : Runnable {
    override fun run() {
    }
}
