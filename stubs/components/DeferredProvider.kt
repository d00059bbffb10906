// Stand-in for a provider that is given its delegate once; only code no job reaches (DispatchTask 2) uses it.
package components

class DeferredProvider {
    var delegate: Any? = EMPTY
    var pendingHandler: ((inject.Supplier) -> Unit)? = null

    companion object {
        val EMPTY = Any()
    }
}
