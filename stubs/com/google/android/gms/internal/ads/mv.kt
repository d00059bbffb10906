// Stand-in for the ad SDK's internal type mv; only code no job reaches (AudioSpatializerHelper) names it.
package com.google.android.gms.internal.ads

class mv
