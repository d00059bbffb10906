/*
 * Wraps one Context and serves several roles: it sends emoji initialization work to a one-thread
 * background executor, builds open helpers from a configuration that is rebuilt with its flag set
 * to true, forwards package and application lookups to the PackageManager, tells whether the
 * calling process is an instant app, and returns a checked logger from ServiceHost. Every method
 * reads only the stored context, so the constructor that ran decides whether that is the given
 * context or its application context.
 */
package app.compat

import app.common.Checks
import app.ui.UiUtils
import app.media.AudioSpatializerHelper
import app.media.OpenHelper
import app.media.OpenHelperCallback
import app.media.OpenHelperFactory
import app.platform.PlatformVersion
import app.service.HostLogger
import app.service.ServiceHost
import app.storage.FrameworkOpenHelper
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
import androidx.emoji2.text.a_2
import androidx.emoji2.text.j_2
import androidx.emoji2.text.l_2
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PackageHelper : OpenHelperFactory, j_2 {

    /**
     * Set exactly once by whichever constructor runs; every method reads it and nothing reassigns
     * it.
     */
    val context: Context

    /**
     * Stores the given context unchanged, with no null check and no switch to the application
     * context.
     */
    constructor(context: Context, tag: Char) {
        this.context = context
    }

    override fun a(initCallback: UiUtils) {
        val th = a_2("EmojiCompatInitializer")
        // A core pool size of 0 with at most one thread means tasks run one at a time, in the
        // order they were queued.
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), th)
        // With core timeout allowed, the single thread ends after 15 idle seconds, so no thread
        // stays alive once the work is done.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The task gets this helper, the callback and the executor itself.
        threadPoolExecutor.execute(l_2(this, initCallback, threadPoolExecutor))
    }

    override fun createOpenHelper(configuration: AudioSpatializerHelper): OpenHelper {
        val context = context
        val callback = configuration.owner as OpenHelperCallback
        val databaseName = configuration.key as String?
        if (databaseName == null || databaseName.length == 0) {
            val string = "Must set a non-null database name to a configuration that uses the no backup directory.".toString()
            throw IllegalArgumentException(string)
        }
        // The configuration is rebuilt with this helper's context, the same name and callback, and
        // the flag set to true; the FrameworkOpenHelper then reads its fields back from that copy.
        val noBackupConfiguration = AudioSpatializerHelper(context, databaseName, callback, true)
        return FrameworkOpenHelper(noBackupConfiguration.slot as Context?, noBackupConfiguration.key as String?, noBackupConfiguration.owner as OpenHelperCallback?, noBackupConfiguration.enabled)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String?): PackageInfo? {
        // The !! throws NullPointerException for a null name before PackageManager is asked; an
        // unknown name surfaces as NameNotFoundException.
        return this.context.packageManager.getPackageInfo(packageName!!, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(flags: Int, packageName: String?): ApplicationInfo? {
        return this.context.packageManager.getApplicationInfo(packageName!!, flags)
    }

    fun isCallerInstantApp(): Boolean {
        // A call from this same process checks this app's own instant-app status.
        if (Binder.getCallingUid() == Process.myUid()) {
            return ViewUtils.isInstantApp(this.context)
        }
        // Mapping another caller's uid to a package name needs API level O or higher; below that,
        // the caller counts as not instant.
        if (!PlatformVersion.isAtLeastO()) {
            return false
        }
        val packageName = this.context.packageManager.getNameForUid(Binder.getCallingUid())
        // A uid with no package name counts as not instant.
        return packageName != null && this.context.packageManager.isInstantApp(packageName)
    }

    fun getLoadedState(): HostLogger? {
        val logger = ServiceHost.getInstance(this.context, null, null).logger
        // checkComponent runs on the logger before it is returned.
        ServiceHost.checkComponent(logger)
        return logger
    }

    /**
     * Kind 3 null-checks both the given context and its application context; kind 4 takes the
     * application context with no check; any other kind keeps the given context after a null
     * check.
     */
    constructor(c: Context, kind: Int) {
        when (kind) {
            3 -> {
                Checks.checkNotNull(c)
                val applicationContext = c.applicationContext
                Checks.checkNotNull(applicationContext)
                this.context = applicationContext
            }
            4 -> this.context = c.applicationContext
            else -> {
                Checks.checkNotNull(c)
                this.context = c
            }
        }
    }
}
