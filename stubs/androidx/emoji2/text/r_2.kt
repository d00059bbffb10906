// Stand-in for an obfuscated emoji2 font loader (r_2: c context, t lock, x callback, d() fetch, b() cleanup);
// only code no job reaches (TaskRunner 8) uses it.
package androidx.emoji2.text

import android.content.Context
import android.net.Uri
import common.EmojiMetadataRepo

class r_2(val c: Context) {
    val t = Any()
    var x: Callback? = null

    fun d(): Result = Result(1, null)

    fun b() {
    }

    class Result(val resultCode: Int, val uri: Uri?)

    interface Callback {
        fun onLoaded(repo: EmojiMetadataRepo)
        fun onFailed(error: Throwable)
    }
}
