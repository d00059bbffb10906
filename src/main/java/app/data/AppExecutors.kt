/*
 * Keeps one process-wide single-thread executor that is created on first use. Every `diskIO`
 * caller gets that same executor.
 */
package app.data

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's one background executor for database work. It runs one task at a time, in the order
 * they were given, so a reload submitted after a delete sees the delete.
 */
class AppExecutors private constructor(val executor: Executor) {

    fun diskIO(): Executor = executor

    companion object {
        @Volatile
        private var instance: AppExecutors? = null

        @JvmStatic
        fun getInstance(): AppExecutors {
            // The first check skips locking once the instance exists. The second check, inside the
            // lock, stops two racing threads from each creating an executor. `@Volatile` makes the
            // stored instance visible to all threads.
            return instance ?: synchronized(this) {
                instance ?: AppExecutors(Executors.newSingleThreadExecutor()).also { instance = it }
            }
        }
    }
}
