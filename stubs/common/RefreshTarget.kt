// Stand-in for something refreshed by TaskRunner 15; only code no job reaches names it.
package common

interface RefreshTarget {
    fun refresh(force: Boolean)
}
