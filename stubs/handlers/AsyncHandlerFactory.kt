// Stand-in for an async handler factory; only code no job reaches (DispatchTask's default kind) calls it. Gives a plain Handler.
package handlers

import android.os.Handler
import android.os.Looper

object AsyncHandlerFactory {
    fun create(looper: Looper): Handler = Handler(looper)
}
