// Stand-in for the tag keys DispatchTask 0 stamps and clears (-1 = skip); only code no job reaches names it.
package app.ui

class ViewTagMarker(val stampTagKey: Int, val clearTagKey: Int)
