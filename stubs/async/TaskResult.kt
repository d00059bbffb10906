// Stand-in for a task result with a listener queue; only code no job reaches (AudioSpatializerHelper) uses it.
package async

class TaskResult {
    val listenerQueue = ListenerQueue()

    fun flushListeners() {
    }
}
