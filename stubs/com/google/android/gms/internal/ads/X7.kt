// Stand-in for the ad SDK's native-ad-loaded listener wrapper (com.google.android.gms.internal.ads.X7).
package com.google.android.gms.internal.ads

class X7(val listener: Any, val kind: Int)
