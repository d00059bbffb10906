// Stand-in for a task continuation callback; only code no job reaches (AudioSpatializerHelper) makes it.
package async

import java.util.concurrent.Executor

class TaskCallback(val executor: Executor, val continuation: Any?, val result: TaskResult, val kind: Int)
