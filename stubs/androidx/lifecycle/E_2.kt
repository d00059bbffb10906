// Stand-in for an obfuscated process lifecycle owner (E_2: r resumed count, c started count, s pause sent,
// t stop sent, v registry); only code no job reaches (TaskRunner 9) uses it.
package androidx.lifecycle

class E_2 {
    var r = 0
    var c = 0
    var s = false
    var t = false
    lateinit var v: LifecycleRegistry
}
