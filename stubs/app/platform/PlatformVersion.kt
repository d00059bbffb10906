// Stand-in for a platform version check that only code no job reaches (PackageHelper) calls.
package app.platform

import android.os.Build

object PlatformVersion {
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= 26
}
