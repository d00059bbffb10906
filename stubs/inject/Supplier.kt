// Stand-in for a value supplier; only code no job reaches (DispatchTask 2 and 3) names it.
package inject

interface Supplier {
    fun get(): Any?
}
