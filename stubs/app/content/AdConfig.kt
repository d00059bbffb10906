// Stand-in for app.content.AdConfig (content info wrapper and builder), named only by code that no job reaches.
package app.content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import app.core.ContentInfoBuilder

class AdConfig(val clip: ClipData?, val source: Int) : ContentInfoBuilder {
    val value: Any? = null

    override fun setLinkUri(uri: Uri?) {
    }

    override fun setExtras(extras: Bundle?) {
    }

    override fun build(): Any? {
        return null
    }
}
