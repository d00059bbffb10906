/*
 * Runs one of many deferred jobs selected by type, each casting target to the class it needs; as a
 * Runnable it executes wherever it was posted or queued. Several cases refresh UI state or dismiss
 * dialogs. One recreates an Activity with reflective fallbacks on older Android releases. One
 * rewrites the stored installation entry under an in-process lock and a cross-process lock.
 * Another loads emoji font metadata and reports success or failure to a callback under a shared
 * lock.
 */
package app.ui2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Trace
import android.widget.EditText
import app.format.FormatUtils
import com.google.android.gms.internal.ads.uw
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.x
import com.google.android.material.sidesheet.y
import com.google.android.material.textfield.TextInputLayout
import com.lordeRel.android.activity.MainActivity
import com.lordeRel.android.activity.SplashActivity
import common.EmojiMetadataRepo
import common.RefreshTarget
import emoji.MetadataReader
import files.BufferUtils
import installations.CrossProcessLock
import installations.InstallationsManager
import installations.InstallationsTask
import recreate.LifecycleCheckCallbacks
import recreate.RecreateHelper
import app.stock2.CurrencyListFragment
import app.stock2.ProfitFragment
import app.stock2.StockCalculatorFragment
import sheet.SettleTracker
import typeface.TypefaceFactory

/**
 * target and type are fixed at construction; the else branch handles every type above 15.
 */
class TaskRunner(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as InputField).setIconVisible(true)
            1 -> {
                val field = target as DropdownField
                // The observed popup state drives the icon and is also saved in wasPopupShowing,
                // so both reflect the same reading.
                val nowShowing = field.autoCompleteTextView.isPopupShowing
                field.updateIconState(nowShowing)
                field.wasPopupShowing = nowShowing
            }
            // Asks the layout's EditText for a new layout pass; nothing happens when there is no
            // EditText.
            2 -> (target as TextInputLayout).editText?.requestLayout()
            3 -> {
                val activity = target as Activity
                // A finishing Activity is left alone.
                if (activity.isFinishing) return
                // From API 28 (P) onward the platform recreate is used directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) activity.recreate()
                else {
                    val sdkInt = Build.VERSION.SDK_INT
                    // API 26 and 27 relaunch through the reflective method; older releases call
                    // activity.recreate inside the same callback bookkeeping.
                    val needsRelaunch = sdkInt == 26 || sdkInt == 27
                    val relaunchMethod = RecreateHelper.relaunchMethod
                    // The reflective path is tried only when the relaunch method exists where it
                    // is needed and at least one stop method was found; otherwise control drops to
                    // the plain recreate at the end.
                    if ((!needsRelaunch || relaunchMethod != null) &&
                        (RecreateHelper.stopMethodFallback != null || RecreateHelper.stopMethod != null)
                    ) {
                        try {
                            val token = RecreateHelper.tokenField.get(activity)
                            // The thread object is read only when a token exists; if either one is
                            // null, control falls through to the plain recreate.
                            val activityThread = if (token != null) RecreateHelper.mainThreadField.get(activity) else null
                            if (token != null && activityThread != null) {
                                val application = activity.application
                                val callbacks = LifecycleCheckCallbacks(activity)
                                // The callbacks are registered before the relaunch, and a second
                                // uw task is posted in finally, so it is queued even if the
                                // relaunch throws.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                RecreateHelper.mainHandler.post(uw(1, callbacks, token))
                                try {
                                    if (needsRelaunch)
                                        // relaunchMethod is non-null here, because needsRelaunch
                                        // could only pass the earlier check with a method present.
                                        relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                    else
                                        activity.recreate()
                                } finally {
                                    RecreateHelper.mainHandler.post(uw(2, application, callbacks))
                                }
                                // Returning skips the plain recreate below.
                                return
                            }
                        } catch (e: Throwable) {
                            // fall back to a plain recreate below
                        }
                    }
                    // Reached when the prerequisites are missing, the token or thread is null, or
                    // any reflective step threw.
                    activity.recreate()
                }
            }
            4 -> {
                val installations = target as InstallationsManager
                // The read-modify-write of the store holds both InstallationsManager.lock and the
                // CrossProcessLock. The latter may be null and is released in finally even if the
                // write throws.
                val entry = synchronized(InstallationsManager.lock) {
                    val owner = installations.app
                    // checkNotDeleted runs before the cross-process lock is acquired or the store
                    // is touched.
                    owner.checkNotDeleted()
                    val processLock = CrossProcessLock.acquire(owner.applicationContext)
                    try {
                        var current = installations.store.read()
                        val i = current.status
                        // Only statuses 1 and 2 are rewritten, getting a new id from createId and
                        // status 3 before the write; any other status returns the entry as read.
                        if (i == 2 || i == 1) {
                            val instanceId = installations.createId(current)
                            current = current.toBuilder().apply { id = instanceId; status = 3 }.build()
                            installations.store.write(current)
                        }
                        current
                    } finally {
                        processLock?.releaseAndClose()
                    }
                }
                // The callback and the follow-up InstallationsTask run after both locks are
                // released, using the entry as read or as rewritten.
                installations.onEntryUpdated(entry)
                installations.executor.execute(InstallationsTask(installations, 0))
            }
            5 -> {
                val activity = target as SplashActivity
                // Finishing the splash after starting MainActivity keeps back navigation from
                // returning to it; the Intent carries fragment=Splash.
                activity.startActivity(Intent(activity, MainActivity::class.java).apply { putExtra("fragment", "Splash") })
                activity.finish()
            }
            6 -> {
                val reporter = target as androidx.activity.k_2
                // The stored runnable runs at most once, because it is cleared after running.
                reporter.r?.run()
                reporter.r = null
            }
            7 -> androidx.activity.n_2.b(target as androidx.activity.n_2)
            8 -> {
                val loader = target as androidx.emoji2.text.r_2
                // If loader.x is null the job returns before any fetch.
                synchronized(loader.t) {
                    if (loader.x == null) {
                        return
                    }
                }
                try {
                    val loaderResult = loader.d()
                    if (loaderResult.resultCode == 2) synchronized(loader.t) { }
                    // Any code other than 0 becomes a RuntimeException, which the catch below
                    // passes to onFailed; code 2, for example, first enters an empty synchronized
                    // block and then fails here.
                    if (loaderResult.resultCode != 0) throw RuntimeException("fetchFonts result is not OK. (" + loaderResult.resultCode + ")")
                    val metadataRepo = try {
                        // Nested trace sections wrap typeface building and repo creation; each
                        // finally closes its own section, so they stay balanced when either step
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.instance.createFromFontResults(loader.c, arrayOf(loaderResult), 0)
                        val buffer = BufferUtils.mmap(loader.c, loaderResult.uri)
                        // A null typeface or a null mapped buffer counts as a load failure.
                        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result is delivered under loader.t, the same lock checked at the start,
                    // and loader.b() is called on both the success path and the failure path.
                    synchronized(loader.t) {
                        loader.x?.onLoaded(metadataRepo)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.t) {
                        loader.x?.onFailed(e)
                    }
                    loader.b()
                }
            }
            9 -> {
                val obj = target as androidx.lifecycle.E_2
                // ON_PAUSE is sent only when obj.r is 0, which also sets s; ON_STOP follows only
                // when obj.c is 0 and s is set, and then t is set.
                if (obj.r == 0) {
                    obj.s = true
                    obj.v.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (obj.c == 0 && obj.s) {
                    obj.v.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    obj.t = true
                }
            }
            10 -> {
                val dialog = target as CurrencyListFragment
                dialog.dismiss()
            }
            11 -> {
                val fragment = target as ProfitFragment
                fragment.readInputs()
                val valid = fragment.validateAll()
                if (!valid) {
                    // Text that doesn't parse counts as 0.0.
                    val base = fragment.purchasePriceVal.toDoubleOrNull() ?: 0.0
                    val pct = fragment.profitPerVal.toDoubleOrNull() ?: 0.0
                    // With initialized set, price = base × (1 + pct/100), otherwise base × (1 −
                    // pct/100): base 200 and pct 10 give 220 or 180.
                    val price = if (fragment.initialized) base * (1 + pct / 100.0) else base * (1 - pct / 100.0)
                    // A price of exactly 0.0 leaves the sustain field unchanged.
                    if (price != 0.0) (fragment.binding.sustain as EditText).setText(FormatUtils.normalize(FormatUtils.formatDecimal(price)))
                }
                // calculate runs whether or not validation passed.
                fragment.calculate()
            }
            12 -> {
                val fragment = target as StockCalculatorFragment
                val raw = fragment.database.stockDetailsDao().loadAllStockDetails()
                val hasStocks = !raw.isEmpty()
                // isFirstLoad is true when at least one stock detail exists and false when the
                // table is empty.
                if (hasStocks) fragment.isFirstLoad = true
                else fragment.isFirstLoad = false
                // Without an activity the options menu is not rebuilt.
                val activity = fragment.mActivity ?: return
                activity.invalidateOptionsMenu()
            }
            // Sets the alignment to the value the manager already reports.
            13 -> (target as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            14 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            15 ->
                (target as RefreshTarget).refresh(true)
            else -> {
                val tracker = target as SettleTracker
                // posted is cleared as soon as the job runs.
                tracker.posted = false
                val sheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = sheetBehavior.y
                // While the drag helper still reports settling, settleTo is called again with
                // targetState; once it stops, x(targetState) is called only when sheetBehavior.x
                // equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) tracker.settleTo(tracker.targetState)
                else if (sheetBehavior.x == 2) sheetBehavior.x(tracker.targetState)
            }
        }
    }
}
