// Stand-in for the ad SDK's handler executor x2_2; only code no job reaches (AudioSpatializerHelper) makes it. Posts to the handler.
package com.google.android.gms.internal.ads

import android.os.Handler
import java.util.concurrent.Executor

class x2_2(val handler: Handler, val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
