// Stand-in for the ad SDK's background executors (com.google.android.gms.internal.ads.xc).
package com.google.android.gms.internal.ads

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object xc {
    @JvmField val a: Executor = Executors.newSingleThreadExecutor()
    @JvmField val b: Executor = Executors.newSingleThreadExecutor()
}
