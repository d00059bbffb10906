// Stand-in for the ad SDK's event record e3 and its builder (v(), d(), r); only code no job reaches (AudioSpatializerHelper) uses it.
package com.google.android.gms.internal.ads

class e3 {
    var r: Any? = this

    fun d() {
    }

    companion object {
        fun v(): e3 = e3()
        fun A(record: e3, value: String) {}
        fun B(record: e3, value: String) {}
        fun C(record: e3, value: Int) {}
        fun w(record: e3, value: Long) {}
        fun x(record: e3, value: String) {}
        fun y(record: e3, value: String) {}
        fun z(record: e3, value: String) {}
    }
}
