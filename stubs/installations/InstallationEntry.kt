// Stand-in for an installations entry (id, status) and its builder; only code no job reaches (TaskRunner 4) uses it.
package installations

class InstallationEntry(val id: String?, val status: Int) {
    fun toBuilder(): Builder = Builder(id, status)

    class Builder(var id: String?, var status: Int) {
        fun build(): InstallationEntry = InstallationEntry(id, status)
    }
}
