/*
 * Ties one target object to several UI callbacks, and each method casts the target to the type it
 * needs. setFocusState changes accessibility importance or touch focus, handleDragHandleTouch
 * clicks a bottom-sheet drag handle, and commitContent turns content committed by an IME into a
 * ClipData payload sent through ViewCompatHelper. populateNativeAdView replaces the previous
 * native ad in a SettingsFragment with a new one, inflates its layout, fills or hides each asset
 * view, wires video callbacks and puts the result into the fragment's root frame. A target of the
 * wrong type for the method called fails with ClassCastException.
 */
package app.ui2

import app.accessibility.ViewCommand
import app.content.AdConfig
import app.core.ContentInfoBuilder
import app.core.LegacyContentInfoBuilder
import app.core.ViewCompatHelper
import app.input.ContentInfoWrapper
import app.nativead.NativeAdLoadedListener
import app.stock2.AdVideoCallbacks
import app.stock2.SettingsFragment
import android.content.ClipData
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.Dc
import com.google.android.gms.internal.ads.ma
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.lordeRel.android.activity.MainActivity

/**
 * kind is read only by setFocusState: 0 treats the target as an InputHolder, and any other value
 * treats it as a SearchBar.
 */
class ViewBinder(val target: Any, val kind: Int) : ViewCommand, NativeAdLoadedListener {

    fun setFocusState(hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val viewHolder = target as InputHolder
                val editText = viewHolder.inputView
                // Only inputs whose inputType is 0 are changed; editable inputs leave the
                // container's accessibility importance as it is.
                if (editText != null && editText.inputType == 0) {
                    // While a non-editable input has focus, its container is hidden from accessibility
                    val importance = if (hasFocus) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    viewHolder.container.importantForAccessibility = importance
                }
            }
            else -> (target as SearchBar).isFocusableInTouchMode = hasFocus
        }
    }

    /**
     * Turns a touch on the drag handle into an accessibility click and returns whatever
     * performAccessibilityAction reports.
     */
    override fun handleDragHandleTouch(v: View): Boolean {
        return (target as BottomSheetDragHandleView).performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null)
    }

    /**
     * Returns true only when ViewCompatHelper.performReceiveContent returns null; a failed
     * permission request returns false before any content is built.
     */
    fun commitContent(inputContentInfo: AdConfig, flags: Int, opts: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var origOpts = opts
        // Flag 1 asks for a read permission on the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            // Entered only on API 25 and above with bit 1 set; for example, flags 3 on API 30
            // enter, while flags 2 do not.
            try {
                (inputContentInfo.value as ContentInfoWrapper).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (inputContentInfo.value as ContentInfoWrapper).unwrap() as Parcelable
            // The caller's bundle is copied, so the extra added next does not end up in opts; when
            // opts is null, a new bundle is used.
            origOpts = if (opts == null) Bundle() else Bundle(opts)
            origOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val inputContentInfoCompat = inputContentInfo.value as ContentInfoWrapper
        // The clip holds only the description and the content URI; the link URI and extras go on
        // the builder afterward.
        val clip = ClipData(inputContentInfoCompat.getDescription(), ClipData.Item(inputContentInfoCompat.getContentUri()))
        val builder: ContentInfoBuilder
        // API 31 and above use AdConfig as the builder, and older levels use the legacy builder;
        // both get source 2, and setLinkUri and setExtras work on either through
        // ContentInfoBuilder.
        if (sdkInt >= 31) {
            builder = AdConfig(clip, 2)
        } else {
            val legacyBuilder = LegacyContentInfoBuilder()
            builder = legacyBuilder
            legacyBuilder.clip = clip
            legacyBuilder.source = 2
        }
        builder.setLinkUri(inputContentInfoCompat.getLinkUri())
        builder.setExtras(origOpts)
        return ViewCompatHelper.performReceiveContent(target as View, builder.build()) == null
    }

    /**
     * Before the new ad is stored, a.s() is called on the ad held in consentInfo; a
     * RemoteException there is logged so the replacement still goes ahead.
     */
    override fun populateNativeAdView(nativeAd: ma) {
        val settingsFragment = this.target as SettingsFragment
        val previousAd = settingsFragment.consentInfo
        if (previousAd != null) {
            try {
                (previousAd as ma).a.s()
            } catch (e: RemoteException) {
                Dc.e("", e)
            }
        }
        settingsFragment.consentInfo = nativeAd
        val nativeAdContainer = FrameLayout(settingsFragment.ctx as MainActivity)
        val inflater = LayoutInflater.from(settingsFragment.ctx as MainActivity)
        // The layout is inflated without being attached to the temporary FrameLayout, which only
        // supplies layout params; it is added to the real container at the end.
        val nativeAdContent = inflater.inflate(2131492895, nativeAdContainer, false) as NativeAdView

        // All asset views are registered on the NativeAdView first; the steps below read them back
        // through these properties.
        nativeAdContent.mediaView = nativeAdContent.findViewById<View>(2131296334) as MediaView?
        nativeAdContent.headlineView = nativeAdContent.findViewById(2131296333)
        nativeAdContent.bodyView = nativeAdContent.findViewById(2131296330)
        nativeAdContent.callToActionView = nativeAdContent.findViewById(2131296331)
        nativeAdContent.iconView = nativeAdContent.findViewById(2131296329)
        nativeAdContent.priceView = nativeAdContent.findViewById(2131296335)
        nativeAdContent.starRatingView = nativeAdContent.findViewById(2131296336)
        nativeAdContent.storeView = nativeAdContent.findViewById(2131296337)
        nativeAdContent.advertiserView = nativeAdContent.findViewById(2131296328)

        val headlineView = nativeAdContent.headlineView as TextView
        // Each string asset is read inside its own try, so a RemoteException is logged and gives
        // null instead of stopping the whole binding.
        val headline: String? = try {
            nativeAd.a.p()
        } catch (e: RemoteException) {
            Dc.e("", e)
            null
        }
        headlineView.text = headline
        val mediaContent = nativeAd.b()
        if (mediaContent != null) {
            val mediaView = nativeAdContent.mediaView
            if (mediaView != null) {
                mediaView.setMediaContent(mediaContent)
            }
        }
        // Each optional asset follows the same pattern: a missing value hides its view as
        // INVISIBLE, which keeps its space in the layout, and a present value makes the view
        // VISIBLE and sets its content.
        if (nativeAd.a() == null) {
            val bodyView = nativeAdContent.bodyView
            if (bodyView != null) {
                bodyView.visibility = View.INVISIBLE
            }
        } else {
            val bodyView = nativeAdContent.bodyView
            if (bodyView != null) {
                bodyView.visibility = View.VISIBLE
            }
            (nativeAdContent.bodyView as TextView).text = nativeAd.a()
        }
        val callToAction: String? = try {
            nativeAd.a.o()
        } catch (e: RemoteException) {
            Dc.e("", e)
            null
        }
        // For example, when a.o() gives null, the button is made INVISIBLE and its text is left
        // unchanged.
        if (callToAction == null) {
            val callToActionView = nativeAdContent.callToActionView
            if (callToActionView != null) {
                callToActionView.visibility = View.INVISIBLE
            }
        } else {
            val callToActionView = nativeAdContent.callToActionView
            if (callToActionView != null) {
                callToActionView.visibility = View.VISIBLE
            }
            val callToActionButton = nativeAdContent.callToActionView as Button
            callToActionButton.text = try {
                nativeAd.a.o()
            } catch (e: RemoteException) {
                Dc.e("", e)
                null
            }
        }
        // Tests the field c, not the method c() used later for the rating; when it is missing, the
        // icon uses GONE and so takes no space, and otherwise the drawable comes from its s field.
        if (nativeAd.c == null) {
            val logoImageView = nativeAdContent.iconView
            if (logoImageView != null) {
                logoImageView.visibility = View.GONE
            }
        } else {
            val icon = (nativeAdContent.iconView as ImageView)
            val iconImage = nativeAd.c
            icon.setImageDrawable(if (iconImage != null) iconImage.s as Drawable? else null)
            val icon2 = nativeAdContent.iconView
            if (icon2 != null) {
                icon2.visibility = View.VISIBLE
            }
        }
        val price: String? = try {
            nativeAd.a.E()
        } catch (e: RemoteException) {
            Dc.e("", e)
            null
        }
        if (price == null) {
            val priceView = nativeAdContent.priceView
            if (priceView != null) {
                priceView.visibility = View.INVISIBLE
            }
        } else {
            val priceView = nativeAdContent.priceView
            if (priceView != null) {
                priceView.visibility = View.VISIBLE
            }
            val priceText = nativeAdContent.priceView as TextView
            priceText.text = try {
                nativeAd.a.E()
            } catch (e: RemoteException) {
                Dc.e("", e)
                null
            }
        }
        val store: String? = try {
            nativeAd.a.w()
        } catch (e: RemoteException) {
            Dc.e("", e)
            null
        }
        if (store == null) {
            val storeView = nativeAdContent.storeView
            if (storeView != null) {
                storeView.visibility = View.INVISIBLE
            }
        } else {
            val storeView = nativeAdContent.storeView
            if (storeView != null) {
                storeView.visibility = View.VISIBLE
            }
            val storeText = nativeAdContent.storeView as TextView
            storeText.text = try {
                nativeAd.a.w()
            } catch (e: RemoteException) {
                Dc.e("", e)
                null
            }
        }
        // A non-null value from c() is converted to Float for the RatingBar.
        if (nativeAd.c() == null) {
            val starRatingView = nativeAdContent.starRatingView
            if (starRatingView != null) {
                starRatingView.visibility = View.INVISIBLE
            }
        } else {
            (nativeAdContent.starRatingView as RatingBar).rating = nativeAd.c()!!.toFloat()
            val starRatingView = nativeAdContent.starRatingView
            if (starRatingView != null) {
                starRatingView.visibility = View.VISIBLE
            }
        }
        val advertiser: String? = try {
            nativeAd.a.m()
        } catch (e: RemoteException) {
            Dc.e("", e)
            null
        }
        if (advertiser == null) {
            val advertiserView = nativeAdContent.advertiserView
            if (advertiserView != null) {
                advertiserView.visibility = View.INVISIBLE
            }
        } else {
            val advertiserText = nativeAdContent.advertiserView as TextView
            advertiserText.text = try {
                nativeAd.a.m()
            } catch (e: RemoteException) {
                Dc.e("", e)
                null
            }
            val advertiserView = nativeAdContent.advertiserView
            if (advertiserView != null) {
                advertiserView.visibility = View.VISIBLE
            }
        }
        // setNativeAd comes only after every asset view has been registered and filled.
        nativeAdContent.setNativeAd(nativeAd)
        val videoContent = nativeAd.b()
        if (videoContent != null) {
            val videoController = videoContent.videoController
            val nativeContent = videoContent.nativeContent
            // A delegate from nativeContent.d() is attached only when present, and a
            // RemoteException while reading it is logged without stopping the method.
            try {
                if (nativeContent.d() != null) {
                    videoController.attachDelegate(nativeContent.d())
                }
            } catch (e: RemoteException) {
                Dc.e("Exception occurred while getting video controller", e)
            }
            // The delegate is read under the controller's lock, and lifecycle callbacks are set
            // only when a delegate exists.
            val hasVideoContent = synchronized(videoController.lock) {
                videoController.videoDelegate != null
            }
            if (hasVideoContent) {
                videoController.setLifecycleCallbacks(AdVideoCallbacks())
            }
        }
        // binding is asserted non-null with !!; any earlier ad view in rootFrame is removed so
        // only the newest ad is shown, and nothing is added when rootFrame is null.
        val binding = settingsFragment.binding!!
        val adContainer = binding.rootFrame
        if (adContainer != null) {
            if (adContainer.childCount > 0) {
                adContainer.removeAllViews()
            }
            adContainer.addView(nativeAdContent)
        }
    }
}
