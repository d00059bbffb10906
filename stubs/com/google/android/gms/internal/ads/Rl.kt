// Stand-in for the ad SDK's internal start task Rl; only code no job reaches (AudioSpatializerHelper) makes it. Does nothing.
package com.google.android.gms.internal.ads

class Rl(val source: Any?, val kind: Int) : Runnable {
    override fun run() {
    }
}
