// Stand-in for the ad SDK's spatializer listener UG; only code no job reaches (AudioSpatializerHelper) registers it. Does nothing.
package com.google.android.gms.internal.ads

import android.media.Spatializer

class UG(val zg: ZG) : Spatializer.OnSpatializerStateChangedListener {
    override fun onSpatializerEnabledChanged(spat: Spatializer, enabled: Boolean) {
    }

    override fun onSpatializerAvailableChanged(spat: Spatializer, available: Boolean) {
    }
}
