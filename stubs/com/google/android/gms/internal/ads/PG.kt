// Stand-in for the ad SDK's internal PG; only code no job reaches (AudioSpatializerHelper) makes it.
package com.google.android.gms.internal.ads

class PG(val zg: ZG)
