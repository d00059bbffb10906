// Stand-in for a task source; only code no job reaches (AudioSpatializerHelper) makes it.
package async

class TaskSource {
    val task = TaskResult()
}
