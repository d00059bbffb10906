// Stand-in for a null-check helper that only code no job reaches (PackageHelper) calls.
package app.common

object Checks {
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
