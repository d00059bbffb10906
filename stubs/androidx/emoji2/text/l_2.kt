// Stand-in for an obfuscated emoji2 load task (l_2) that only code no job reaches (PackageHelper) runs; does nothing.
package androidx.emoji2.text

import app.compat.PackageHelper
import app.ui.UiUtils
import java.util.concurrent.ThreadPoolExecutor

class l_2(val helper: PackageHelper, val callback: UiUtils, val executor: ThreadPoolExecutor) : Runnable {
    override fun run() {
    }
}
