// Stand-in for the ad SDK's mediation adapter creator (com.google.android.gms.internal.ads.r9).
package com.google.android.gms.internal.ads

class r9
