// Stand-in for the ad SDK's internal type Bh; only code no job reaches (AudioSpatializerHelper) names it.
package com.google.android.gms.internal.ads

class Bh
