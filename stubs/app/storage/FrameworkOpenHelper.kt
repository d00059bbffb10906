// Stand-in for an open helper that only code no job reaches (PackageHelper) makes.
package app.storage

import android.content.Context
import app.media.OpenHelper
import app.media.OpenHelperCallback

class FrameworkOpenHelper(
    val context: Context?,
    val name: String?,
    val callback: OpenHelperCallback?,
    val enabled: Boolean
) : OpenHelper
