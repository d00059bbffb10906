// Stand-in for androidx.recyclerview.widget.f_2 (an adapter; a() is its item count), named only by code that no job reaches.
package androidx.recyclerview.widget

class f_2 {
    fun a(): Int {
        return 0
    }
}
