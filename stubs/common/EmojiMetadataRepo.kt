// Stand-in for emoji metadata (typeface and its metadata); only code no job reaches (TaskRunner 8) makes it.
package common

import android.graphics.Typeface

class EmojiMetadataRepo(val typeface: Typeface, val metadata: Any?)
