// Stand-in for an obfuscated androidx.activity reporter (k_2) holding a one-shot callback; only code no job reaches (TaskRunner 6) uses it.
package androidx.activity

class k_2 {
    var r: Runnable? = null
}
