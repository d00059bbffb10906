// Stand-in for an input content info wrapper, named only by code that no job reaches.
package app.input

import android.content.ClipDescription
import android.net.Uri

interface ContentInfoWrapper {
    fun requestPermission()
    fun unwrap(): Any?
    fun getDescription(): ClipDescription?
    fun getContentUri(): Uri?
    fun getLinkUri(): Uri?
}
