// Stand-in for an emoji metadata reader; only code no job reaches (TaskRunner 8) calls it. Reads nothing.
package emoji

import java.nio.ByteBuffer

object MetadataReader {
    fun read(buffer: ByteBuffer): Any? = null
}
