// Stand-in for the ad SDK's initialization callback (com.google.android.gms.internal.ads.nl).
package com.google.android.gms.internal.ads

class nl(val target: Any, val kind: Int)
