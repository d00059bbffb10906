/*
 * Shows a full-screen settings dialog, binds its views, attaches a SettingsClickListener with a
 * distinct action code to each clickable row, and starts loading a native ad. onCreateView builds
 * the MainScreenBinding that later methods read through binding!!, so onViewCreated,
 * updateCurrencySymbol and the click actions all rely on it having succeeded. As a QueryListener,
 * the fragment refreshes the currency symbol on each query change, and it sends an empty query to
 * its own listener when destroyed. Ad loading goes through AdsInitializer: the ad is requested at
 * once if initialization has finished; otherwise an InitializationListener is queued and
 * initialization may be started here.
 */
package app.stock2

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.internal.ads.Dc
import com.google.android.gms.internal.ads.I6
import com.google.android.gms.internal.ads.X7
import com.google.android.gms.internal.ads.nl
import com.google.android.gms.internal.ads.o6
import com.google.android.gms.internal.ads.r9
import com.google.android.gms.internal.ads.uw
import com.google.android.gms.internal.ads.xc
import com.lordeRel.android.R
import com.lordeRel.android.activity.MainActivity
import app.ads.AdLoaderBuilder
import app.ads.MediaSettings
import app.ads.MediaSettingsBuilder
import app.adsclient.AdRequestData
import app.adsclient.AdsInitializer
import app.adsclient.AdsSettingsService
import app.adsclient.ClientFlags
import app.adsclient.InitializeTask
import app.adsclient.RequestParcelFactory
import androidx.appcompat.app.AlertDialog
import app.forms.MainScreenBinding
import app.nativeads.NativeAdItem
import app.nativeads.NativeAdSettings
import app.prefs.Preferences
import app.ui2.ViewBinder
import app.ui.UiUtils
import util.ViewFinder
import currency.QueryListener
import java.util.Currency
import java.util.Locale

class SettingsFragment : androidx.fragment.app.DialogFragment(), QueryListener {
    /**
     * Created only by SettingsClickListener action 3, so reading it before the first
     * decimal-places click throws UninitializedPropertyAccessException.
     */
    lateinit var dialogAlt: AlertDialog
    /**
     * Must be assigned before onViewCreated runs. It is cast to Activity and MainActivity there
     * and in the click actions, so any other Context type causes a ClassCastException.
     */
    lateinit var ctx: Context
    /**
     * Must be assigned before the fragment is destroyed, because onDestroy calls it
     * unconditionally.
     */
    lateinit var listener: QueryListener
    var binding: MainScreenBinding? = null
    var shareClicked = false
    var consentInfo: NativeAdItem? = null
    /**
     * Row i stands for i + 2 decimal places, covering 2 through 10. SettingsClickListener
     * subtracts 2 from the stored value to pick the checked row.
     */
    val currencyOptions: Array<CharSequence> = arrayOf("2", "3", "4", "5", "6", "7", "8", "9", "10")
    /**
     * Used when the stored numberDecimal is 0. onViewCreated writes this default back in that
     * case.
     */
    var decimalCount = 3

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // onStart additionally stretches the dialog window to the full screen.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    /**
     * Each lookup stores its id in i before the null check. When a view is missing, the nested ifs
     * fall through and i names the first id not found. For example, if adad is present but appbar
     * is absent, i is R.id.appbar and the exception reports that name.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val inflate = inflater.inflate(R.layout.settings, group, false)
        var i = R.id.adad
        val frameLayout = ViewFinder.findChildViewById(inflate, R.id.adad) as android.widget.FrameLayout?
        if (frameLayout != null) {
            i = R.id.appbar
            val appBarLayout = ViewFinder.findChildViewById(inflate, R.id.appbar) as com.google.android.material.appbar.AppBarLayout?
            if (appBarLayout != null) {
                i = R.id.button_layout
                val linearLayout = ViewFinder.findChildViewById(inflate, R.id.button_layout) as android.widget.LinearLayout?
                if (linearLayout != null) {
                    i = R.id.description_view
                    val textView = ViewFinder.findChildViewById(inflate, R.id.description_view) as android.widget.TextView?
                    if (textView != null) {
                        i = R.id.list_container
                        val linearLayout2 = ViewFinder.findChildViewById(inflate, R.id.list_container) as android.widget.LinearLayout?
                        if (linearLayout2 != null) {
                            i = R.id.logo
                            val textView2 = ViewFinder.findChildViewById(inflate, R.id.logo) as android.widget.TextView?
                            if (textView2 != null) {
                                i = R.id.scrollList
                                val linearLayout3 = ViewFinder.findChildViewById(inflate, R.id.scrollList) as android.widget.LinearLayout?
                                if (linearLayout3 != null) {
                                    i = R.id.sub_list_container
                                    val linearLayout4 = ViewFinder.findChildViewById(inflate, R.id.sub_list_container) as android.widget.LinearLayout?
                                    if (linearLayout4 != null) {
                                        i = R.id.title
                                        val linearLayout5 = ViewFinder.findChildViewById(inflate, R.id.title) as android.widget.LinearLayout?
                                        if (linearLayout5 != null) {
                                            i = R.id.toolbar
                                            val toolbar = ViewFinder.findChildViewById(inflate, R.id.toolbar) as androidx.appcompat.widget.Toolbar?
                                            if (toolbar != null) {
                                                // The root is cast to ScrollView. binding is set
                                                // only after all ten child views are found, so it
                                                // stays null on failure.
                                                this.binding = MainScreenBinding(inflate as android.widget.ScrollView, frameLayout, appBarLayout, linearLayout, textView, linearLayout2, textView2, linearLayout3, linearLayout4, linearLayout5, toolbar)
                                                return inflate
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the full package:type/entry form, which makes the exception
        // message identify the exact view.
        val missingId = inflate.resources.getResourceName(i)

        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroy() {
        super.onDestroy()
        listener.onQueryChanged("")
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set by the share action, so the chooser can open again after the user
        // comes back from it.
        shareClicked = false
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            // A value of -1 is MATCH_PARENT for both width and height, so the dialog fills the
            // screen.
            dialog.window!!.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val f = binding!!
        (f.toolbar as Toolbar).setNavigationOnClickListener(SettingsClickListener(this, 0))
        val typedValue = TypedValue()
        (ctx as android.app.Activity).theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        val intForUndefined = typedValue.data
        val f1 = binding!!
        if (typedValue.resourceId != 0) {
            (f1.appBar as View).setBackgroundResource(typedValue.resourceId)
        } else {
            // Without a resource id the attribute holds a literal color value
            (f1.appBar as View).setBackgroundColor(intForUndefined)
        }
        updateCurrencySymbol()
        // A stored 0 counts as unset. In that case the default of 3 is persisted, so the
        // decimal-places picker later checks row 1.
        if (Preferences.getInstance().numberDecimal != 0) {
            decimalCount = Preferences.getInstance().numberDecimal
        } else {
            Preferences.getInstance().prefs.edit().putInt("numberDecimal", decimalCount).apply()
        }
        // Action codes are 1 share, 2 rate, 3 decimal places, 4 currency search and 5 reset. The
        // toolbar's navigation button uses 0, which closes the dialog.
        f1.scrollContainer.setOnClickListener(SettingsClickListener(this, 1))
        f1.listContainer.setOnClickListener(SettingsClickListener(this, 2))
        f1.subtitleView.setText(decimalCount.toString())
        (f1.headerInclude as View).setOnClickListener(SettingsClickListener(this, 3))
        f1.contentLayout.setOnClickListener(SettingsClickListener(this, 4))
        (f1.toolbarRow as View).setOnClickListener(SettingsClickListener(this, 5))
        val activity = ctx as MainActivity
        val initializationListener = InitializationListener(this)
        val instance = AdsInitializer.getInstance()
        // Queue the listener while initialization is pending; load the ad at once if it has already finished.
        synchronized(instance.stateLock) {
            if (instance.isInitializing) {
                (instance.listeners as ArrayList<Any?>).add(initializationListener)
                return
            } else if (instance.isInitialized) {
                instance.getInitializationStatus()
                try {
                    loadNativeAd()
                } catch (e: Exception) {
                }
                return
            } else {
                // The flag is set while stateLock is still held. A concurrent caller therefore
                // sees isInitializing and only queues its listener instead of starting a second
                // initialization.
                instance.isInitializing = true
                (instance.listeners as ArrayList<Any?>).add(initializationListener)
            }
        }
        if (activity == null) {
            throw IllegalArgumentException("Context cannot be null.")
        }
        // The settings service is obtained and given its init callback and adapter creator before
        // initialization starts. A RemoteException is logged and initialization still goes ahead.
        synchronized(instance.settingsLock) {
            try {
                instance.ensureSettingsService(activity)
                (instance.settingsService as AdsSettingsService).setInitCallback(nl(instance, 1))
                (instance.settingsService as AdsSettingsService).setAdapterCreator(r9())
            } catch (e: RemoteException) {
                Dc.h("MobileAdsSettingManager initialization failed", e)
            }
            o6.a(activity)
            // The thread used for initialization depends on these flag reads. When neither pair is
            // true, initialization runs synchronously on the calling thread, which inside
            // onViewCreated is the main thread.
            if (I6.a.p() as Boolean && ClientFlags.instance.flagReader.a(o6.w9) as Boolean) {
                Dc.b("Initializing on bg thread")
                xc.a.execute(InitializeTask(instance, activity, 0))
            } else if (I6.b.p() as Boolean && ClientFlags.instance.flagReader.a(o6.w9) as Boolean) {
                xc.b.execute(InitializeTask(instance, activity, 1))
            } else {
                Dc.b("Initializing on calling thread")
                instance.initializeOnCallingThread(activity)
            }
        }
    }

    override fun onQueryChanged(str: String) {
        updateCurrencySymbol()
    }

    fun updateCurrencySymbol() {
        // Any country other than DEFAULT takes its symbol from UiUtils.
        if (!Preferences.getInstance().country.contentEquals("DEFAULT")) {
            binding!!.titleView.text = UiUtils.currencySymbol()
        } else {
            // A default locale with no supported country shows no symbol.
            binding!!.titleView.text = runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("")
        }
    }

    /**
     * Builds media settings with startMuted set to false and wraps them in NativeAdSettings. It
     * then creates a loader from the app id string, registers a ViewBinder as its listener and
     * builds it. Finally it sends a request either on a background executor or directly through
     * the built loader's service.
     */
    fun loadNativeAd() {
        val builder = MediaSettingsBuilder(0)
        builder.startMuted = false
        val build = MediaSettings(builder)
        val builder2 = NativeAdSettings()
        builder2.mediaSettings = build
        val build2 = NativeAdSettings(builder2)
        val context = ctx as MainActivity

        val adLoader = AdLoaderBuilder(context, getString(R.string.admob_app_id))

        val viewBinder = ViewBinder(this, 3)
        try {
            // A RemoteException while registering the listener is only logged, and the loader is
            // still built and used.
            adLoader.service.S0(X7(viewBinder, 1))
        } catch (e: RemoteException) {
            Dc.h("Failed to add google native ad listener", e)
        }
        adLoader.withOptions(build2)
        val build3 = adLoader.build()
        val k = AdRequestData()
        (k.deviceIds as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = AdRequestData(k)
        val context2 = build3.context
        o6.a(context2)
        // When both flags are true the load runs on the executor; otherwise the request parcel is
        // sent on this thread, and a RemoteException is logged rather than thrown.
        if (I6.c.p() as Boolean && ClientFlags.instance.flagReader.a(o6.x9) as Boolean) {
            xc.b.execute(uw(27, build3, request))
        } else {
            try {
                build3.service.X0(RequestParcelFactory.create(context2, request))
            } catch (e: RemoteException) {
                Dc.e("Failed to load ad.", e)
            }
        }
    }
}
