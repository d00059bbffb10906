/*
 * Carries many unrelated small actions in one Runnable, choosing the action by kind and casting
 * target and payload to the types that action needs. Kinds 0 to 8 each have a branch: view tag
 * stamping, a typeface callback, one-time supplier delivery, adding to a pending set, a lifecycle
 * observer, saving a new stock name with its details, restarting the activity, guarded execution
 * and a strict-mode failure. Any other kind falls into a branch that schedules a delayed task on
 * the main looper. A target or payload of the wrong type for its kind throws ClassCastException.
 */
package app.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.h
import androidx.activity.z_2
import androidx.profileinstaller.ProfileInstallerInitializer
import app.stock.TypefaceCallback
import app.stock2.AddStockFragment
import app.stock2.StockHistoryFragment
import app.stock2.StockMessageTask
import com.lordeRel.android.activity.MainActivity
import components.DeferredProvider
import components.PendingSet
import currency.StockName
import currency.StockRecord
import handlers.AsyncHandlerFactory
import inject.Supplier
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import strictmode.StrictModeViolation
import tasks.DelayedContextTask
import tasks.ExecutionGuard
import java.util.Locale
import java.util.Random

class DispatchTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        if (kind == 0) {
            val obj = target as ViewTagMarker
            val payload = payload as Array<View>
            // A key of -1 turns that step off; each view is tagged with the current
            // System.nanoTime value.
            if (obj.stampTagKey != -1) {
                for (view in payload) {
                    view.setTag(obj.stampTagKey, java.lang.Long.valueOf(System.nanoTime()))
                }
            }
            // Clearing runs after stamping, so if both keys are equal, the stamp just written is
            // removed again.
            if (obj.clearTagKey != -1) {
                for (view2 in payload) {
                    view2.setTag(obj.clearTagKey, null)
                }
                return
            }
            return
        }
        if (kind == 1) {
            (target as TypefaceCallback).onTypefaceRetrieved(payload as Typeface)
            return
        }
        if (kind == 2) {
            val provider = target as DeferredProvider
            val supplier = payload as Supplier
            // The EMPTY sentinel marks an unset delegate; any second call finds a real delegate
            // and throws.
            if (provider.delegate !== DeferredProvider.EMPTY) {
                throw IllegalStateException("provide() can be called only once.")
            }
            val pendingHandler: ((Supplier) -> Unit)?
            synchronized(provider) {
                // Reading and clearing the handler and setting the delegate happen under one lock,
                // so a handler is taken at most once; it is then invoked outside the lock.
                pendingHandler = provider.pendingHandler
                provider.pendingHandler = null
                provider.delegate = supplier
            }
            // a pending handler, if one waits, is handed the supplier
            pendingHandler?.invoke(supplier)
            return
        }
        if (kind == 3) {
            val pendingSet = target as PendingSet
            val supplier = payload as Supplier
            var actualPayload: Any? = supplier
            synchronized(pendingSet) {
                val collection: MutableCollection<Any?>
                // With no values list, the supplier itself is stored; otherwise it is resolved at
                // once with get(), inside the lock, and its value is stored.
                if (pendingSet.values == null) {
                    collection = pendingSet.providers
                } else {
                    actualPayload = supplier.get()
                    collection = pendingSet.values
                }
                collection.add(actualPayload)
            }
            return
        }
        if (kind == 4) {
            val componentActivity = target as ComponentActivity
            val dispatcher = payload as z_2
            componentActivity.lifecycle.addObserver(h(dispatcher, componentActivity))
            return
        }
        if (kind == 5) {
            val addStockFragment = target as AddStockFragment
            val stockName = payload as StockName
            var stockNamesList = addStockFragment.mDb.stockNameDao().loadAllStockName()
            var duplicateShown = false
            for (stockNames in stockNamesList) {
                // The match ignores case in the default locale, so "Apple" and "apple" count as
                // duplicates.
                if (stockName.name.toString().lowercase(Locale.getDefault()) ==
                    stockNames.name.toString().lowercase(Locale.getDefault())
                ) {
                    duplicateShown = true
                    break
                }
            }
            val hostActivity = addStockFragment.mActivity
            if (duplicateShown && hostActivity != null) {
                hostActivity.runOnUiThread(
                    StockMessageTask(addStockFragment, 0)
                )
            }
            // Insert only when the name is new and at most 25 names exist: with 25 stored, the new
            // one becomes the 26th; with 26, nothing is inserted. A duplicate when over 25 posts
            // both message 0 and message 1.
            if (!duplicateShown && stockNamesList.size <= 25) {
                val dbsHelper = addStockFragment.mDb.stockNameDao()
                dbsHelper.insertStockName(stockName)
                val dbsHelper1 = addStockFragment.mDb.stockNameDao()
                val binding2 = addStockFragment.binding!!
                val editText = binding2.secondView as EditText
                // The name id is looked up again by the text in the name field, not taken from stockName,
                // and every record uses that id.
                val stockNamesByName = dbsHelper1.findByName(editText.text.toString())
                val nameId = stockNamesByName.id
                val editText2 = binding2.secondView as EditText
                val name = editText2.text.toString()
                for (stockDetail in addStockFragment.stockDetailsList) {
                    // Count, total price, total share and average share always come from
                    // stockHistoryArr[0], so that array must not be empty; only quantity and price
                    // vary per detail.
                    val recordBuy = addStockFragment.stockHistoryArr[0].count
                    val exchanges = addStockFragment.stockHistoryArr[0].totalPrice
                    val streetName = addStockFragment.stockHistoryArr[0].totalShare
                    val optionSite = addStockFragment.stockHistoryArr[0].averageShare
                    val quantity = stockDetail.quantity
                    val price = stockDetail.price
                    val record = StockRecord(
                        nameId, recordBuy, name, quantity, price, exchanges, streetName, optionSite
                    )
                    addStockFragment.mDb.stockDetailsDao().add(record)
                }
                // Message 2 is posted before the navigation runnable, so both run on the UI thread
                // in that order.
                addStockFragment.mActivity?.runOnUiThread(
                    StockMessageTask(addStockFragment, 2)
                )
                addStockFragment.mActivity?.runOnUiThread {
                    val mainActivity = addStockFragment.mActivity as MainActivity
                    val inputMethodManager = mainActivity.getSystemService("input_method") as InputMethodManager
                    val currentFocus = mainActivity.currentFocus
                    // With nothing focused, a new unattached View is used, whose window token is
                    // null.
                    val view: View = currentFocus ?: View(mainActivity)
                    val iBinder: IBinder? = view.windowToken
                    inputMethodManager.hideSoftInputFromWindow(iBinder, 0)
                    val stockHistoryFragment = StockHistoryFragment()
                    // A freshly constructed fragment is not added yet, so the invalidate call
                    // inside is skipped here.
                    if (!stockHistoryFragment.hasOptionsMenu()) {
                        stockHistoryFragment.setHasOptionsMenu(true)
                        if (stockHistoryFragment.isAdded && !stockHistoryFragment.isHidden) {
                            stockHistoryFragment.requireActivity().invalidateOptionsMenu()
                        }
                    }
                    val bundle = Bundle()
                    bundle.putString("title", "")
                    stockHistoryFragment.arguments = bundle
                    mainActivity.showFragment(stockHistoryFragment)
                }
                return
            }
            if (stockNamesList.size > 25) {
                addStockFragment.mActivity?.runOnUiThread(
                    StockMessageTask(addStockFragment, 1)
                )
            }
            return
        }
        if (kind != 6) {
            if (kind != 7) {
                if (kind == 8) {
                    // The violation is logged with the text from target and then thrown, so this
                    // branch never returns.
                    val stackTraceElement = payload as StrictModeViolation
                    val violationLog = target as String
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $violationLog", stackTraceElement)
                    throw stackTraceElement
                }
                target as ProfileInstallerInitializer
                // On API 28 and above the handler comes from AsyncHandlerFactory; older versions
                // use a plain main-looper Handler.
                val referenceVar = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlerFactory.create(Looper.getMainLooper())
                } else {
                    val handler2: Handler = Handler(Looper.getMainLooper())
                    handler2
                }
                // max(1000, 1) is 1000, so nextInt gives 0 to 999 and the delay is 5000 to 5999
                // ms.
                val delayMillis = (Math.max(1000, 1).let { Random().nextInt(it) } + 5000).toLong()
                val context = payload as Context
                referenceVar.postDelayed(DelayedContextTask(context, 1), delayMillis)
                return
            }
            val guardVar = target as ExecutionGuard
            val runnableVar = payload as Runnable
            // The finally block calls runNext even if the payload throws; the exception still
            // propagates afterwards.
            try {
                runnableVar.run()
                return
            } finally {
                guardVar.runNext()
            }
        }
        // The target must be a MainActivity. It restarts itself with its own intent, adding 65536
        // (FLAG_ACTIVITY_NO_ANIMATION), after finish, with zero custom animations, and then
        // dismisses the bottom-sheet dialog.
        val mainActivity2 = target as Activity
        val reviewDialog = payload as SheetDialog
        val mainActivity22 = mainActivity2 as MainActivity
        val intent = mainActivity22.intent
        intent.addFlags(65536)
        mainActivity22.finish()
        val bundle = ActivityOptions.makeCustomAnimation(mainActivity22, 0, 0).toBundle()
        mainActivity22.startActivity(intent, bundle)
        reviewDialog.dismiss()
    }
}
