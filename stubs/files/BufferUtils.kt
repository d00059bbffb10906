// Stand-in for a file mapping helper; only code no job reaches (TaskRunner 8) calls it. Maps nothing.
package files

import android.content.Context
import android.net.Uri
import java.nio.ByteBuffer

object BufferUtils {
    fun mmap(context: Context, uri: Uri?): ByteBuffer? = null
}
