// Stand-in for an obfuscated emoji2 processor interface (p_2) that only code no job reaches (QueryHolder) implements.
package androidx.emoji2.text

interface p_2 {
    fun d(): Any
    fun e(sequence: CharSequence, start: Int, end: Int, state: w_2): Boolean
}
