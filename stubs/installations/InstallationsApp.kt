// Stand-in for the app handle an installations manager holds; only code no job reaches (TaskRunner 4) uses it.
package installations

import android.content.Context

class InstallationsApp(val applicationContext: Context) {
    fun checkNotDeleted() {
    }
}
