package app.media

import android.os.RemoteException
import android.text.TextUtils
import androidx.emoji2.text.p_2
import androidx.emoji2.text.w_2
import com.google.android.gms.internal.ads.Dc
import remote.IdProvider

/**
 * mode only changes toString. Mode 2 returns text ("null" when it is null), mode 3 wraps it in
 * angle brackets, and other modes use the default.
 */
class QueryHolder : SearchCurrencyDialog, p_2 {

    var mode: Int = 0
    var text: String? = null

    companion object {
        @JvmField
        var sharedInstance: QueryHolder? = null
    }

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(query: String) {
        mode = 0
        text = query
    }

    constructor(text: String?, mode: Int) {
        this.mode = mode
        this.text = text
    }

    /**
     * The copy always gets mode 6 whatever the source mode was; only text is copied.
     */
    constructor(other: QueryHolder) {
        mode = 6
        text = other.text
    }

    constructor(provider: IdProvider) {
        mode = 2
        // On RemoteException the error is logged and text stays null.
        text = try {
            provider.readValue()
        } catch (e: RemoteException) {
            Dc.e("", e)
            null
        }
    }

    override fun bindStatement(statement: SqlProgram) {
    }

    override fun d(): Any {
        return this
    }

    override fun e(sequence: CharSequence, start: Int, end: Int, state: w_2): Boolean {
        // The match is exact, and a null text never equals the subsequence.
        if (TextUtils.equals(sequence.subSequence(start, end), text)) {
            // keep the low two bits and set the match flag
            state.c = state.c and 3 or 4
            return false
        }
        return true
    }

    override fun getQueryText(): String? {
        return text
    }

    override fun toString(): String {
        return when (mode) {
            2 -> text.toString()
            3 -> "<$text>"
            else -> super.toString()
        }
    }
}
