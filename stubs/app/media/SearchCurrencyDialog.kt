// Stand-in for the query type QueryHolder implements; only code no job reaches names it in app.media.
package app.media

interface SearchCurrencyDialog {
    fun bindStatement(statement: SqlProgram)
    fun getQueryText(): String?
}
