// Stand-in for the installations library's cross-process lock; only code no job reaches (TaskRunner 4) takes it.
// acquire() gives no lock here.
package installations

import android.content.Context

class CrossProcessLock {
    fun releaseAndClose() {
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): CrossProcessLock? = null
    }
}
