// Stand-in for a typeface callback; only code no job reaches (DispatchTask 1) names it.
package app.stock

import android.graphics.Typeface

interface TypefaceCallback {
    fun onTypefaceRetrieved(typeface: Typeface)
}
