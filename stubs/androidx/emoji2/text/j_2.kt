// Stand-in for an obfuscated emoji2 loader interface (j_2) that only code no job reaches (PackageHelper) implements.
package androidx.emoji2.text

import app.ui.UiUtils

interface j_2 {
    fun a(initCallback: UiUtils)
}
