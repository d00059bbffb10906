/*
 * Implemented by `FragmentCallback`, which refreshes a calculator or ignores the text, depending
 * on its kind.
 */
package currency

/**
 * Told that the query (the chosen country, or "" when the settings screen closes) changed.
 */
interface QueryListener {
    fun onQueryChanged(str: String)
}
