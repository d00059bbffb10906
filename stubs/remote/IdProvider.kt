// Stand-in for a remote id provider that only code no job reaches (QueryHolder) reads.
package remote

interface IdProvider {
    fun readValue(): String?
}
