// Stand-in for an event record continuation; only code no job reaches (AudioSpatializerHelper) makes it.
package events

import com.google.android.gms.internal.ads.e3

class EventRecordBuilder(val record: e3, val eventCode: Int)
