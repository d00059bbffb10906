// Stand-in for an obfuscated androidx.activity type (n_2); only code no job reaches (TaskRunner 7) calls n_2.b. Does nothing.
package androidx.activity

class n_2 {
    companion object {
        fun b(target: n_2) {
        }
    }
}
