// Stand-in for a delayed task on a context; only code no job reaches (DispatchTask's default kind) posts it. Does nothing.
package tasks

import android.content.Context

class DelayedContextTask(val context: Context, val kind: Int) : Runnable {
    override fun run() {
    }
}
