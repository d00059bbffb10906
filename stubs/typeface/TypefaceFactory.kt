// Stand-in for a typeface factory; only code no job reaches (TaskRunner 8) calls it. Makes no typeface.
package typeface

import android.content.Context
import android.graphics.Typeface

class TypefaceFactory {
    fun createFromFontResults(context: Context, results: Array<out Any?>, style: Int): Typeface? = null

    companion object {
        val instance = TypefaceFactory()
    }
}
