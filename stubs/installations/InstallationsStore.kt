// Stand-in for an installations store kept in memory; only code no job reaches (TaskRunner 4) uses it.
package installations

class InstallationsStore {
    var entry = InstallationEntry(null, 0)

    fun read(): InstallationEntry = entry

    fun write(entry: InstallationEntry) {
        this.entry = entry
    }
}
