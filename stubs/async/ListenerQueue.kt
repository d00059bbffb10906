// Stand-in for a task's listener queue; only code no job reaches (AudioSpatializerHelper) uses it.
package async

class ListenerQueue {
    val items = ArrayList<TaskCallback>()

    fun enqueue(callback: TaskCallback) {
        items.add(callback)
    }
}
