// Stand-in for an installations manager; only code no job reaches (TaskRunner 4) uses it.
package installations

import java.util.UUID
import java.util.concurrent.Executor

class InstallationsManager(val app: InstallationsApp, val store: InstallationsStore, val executor: Executor) {
    fun createId(entry: InstallationEntry): String = UUID.randomUUID().toString()

    fun onEntryUpdated(entry: InstallationEntry) {
    }

    companion object {
        val lock = Any()
    }
}
