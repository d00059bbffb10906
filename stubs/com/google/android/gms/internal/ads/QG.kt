// Stand-in for the ad SDK's internal track QG; only code no job reaches (AudioSpatializerHelper) makes it.
package com.google.android.gms.internal.ads

class QG(val groupIndex: Int, val group: Bh, val index: Int, val values: TG, val type: Int, val flag: Boolean, val pg: PG)
