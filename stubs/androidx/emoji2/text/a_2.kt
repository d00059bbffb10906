// Stand-in for an obfuscated emoji2 thread factory (a_2) that only code no job reaches (PackageHelper) makes.
package androidx.emoji2.text

import java.util.concurrent.ThreadFactory

class a_2(val name: String) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r, name)
}
