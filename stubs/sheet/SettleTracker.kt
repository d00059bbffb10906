// Stand-in for a side sheet's settle tracker; only code no job reaches (TaskRunner's default type) uses it.
package sheet

class SettleTracker(val behavior: Any?) {
    var posted = false
    var targetState = 0

    fun settleTo(state: Int) {
        targetState = state
    }
}
