// Stand-in for an obfuscated emoji2 match state (w_2) that only code no job reaches (QueryHolder) uses.
package androidx.emoji2.text

class w_2 {
    var c: Int = 0
}
