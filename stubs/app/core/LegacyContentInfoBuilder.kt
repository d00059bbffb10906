// Stand-in for the pre-31 content info builder, named only by code that no job reaches.
package app.core

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

class LegacyContentInfoBuilder : ContentInfoBuilder {
    var clip: ClipData? = null
    var source: Int = 0

    override fun setLinkUri(uri: Uri?) {
    }

    override fun setExtras(extras: Bundle?) {
    }

    override fun build(): Any? {
        return null
    }
}
