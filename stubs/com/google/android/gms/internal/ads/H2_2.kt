// Stand-in for the ad SDK's internal type H2_2; only code no job reaches (AudioSpatializerHelper) names it.
package com.google.android.gms.internal.ads

class H2_2
