// Stand-in for an installations follow-up task; only code no job reaches (TaskRunner 4) makes it. Does nothing.
package installations

class InstallationsTask(val manager: InstallationsManager, val kind: Int) : Runnable {
    override fun run() {
    }
}
