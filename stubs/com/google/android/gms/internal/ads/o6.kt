// Stand-in for the ad SDK's flag registry (com.google.android.gms.internal.ads.o6): nothing to set up.
package com.google.android.gms.internal.ads

import android.content.Context

object o6 {
    @JvmField val w9: Any = "init_on_bg_thread"
    @JvmField val x9: Any = "load_on_bg_thread"

    @JvmStatic
    fun a(context: Context) {
    }
}
