// Stand-in for a content info builder, named only by code that no job reaches.
package app.core

import android.net.Uri
import android.os.Bundle

interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)
    fun setExtras(extras: Bundle?)
    fun build(): Any?
}
