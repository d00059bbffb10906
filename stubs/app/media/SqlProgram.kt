// Stand-in for the statement type QueryHolder binds; only code no job reaches names it.
package app.media

interface SqlProgram
