// Stand-in for an argument check; only code no job reaches (AudioSpatializerHelper) calls it.
package checks

object Checks {
    fun requireNotEmpty(value: String?) {
        if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null")
    }
}
