// Stand-in for a serial execution guard; only code no job reaches (DispatchTask 7) calls runNext().
package tasks

class ExecutionGuard {
    fun runNext() {
    }
}
