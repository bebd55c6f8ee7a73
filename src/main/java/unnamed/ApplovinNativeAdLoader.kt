/*
 * Loads an AppLovin MAX native ad into a FrameLayout, choosing a layout template from the ad's
 * media aspect ratio. e() waits for ApplovinInitializer to call back, checks the ad profile and
 * SDK state, then builds a MaxNativeAdLoader wired to the one NativeAdListener made in init. On a
 * load, the listener destroys the earlier ad, renders the new one into a template from
 * createViewForAspectRatio, replaces the container's contents and records the network name.
 * Failures and clicks go to stats, the d field and a broadcast. When configs.b().D is true, each
 * outcome also sends an AdEvent carrying the waterfall as JSON.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.GDK
import com.calldorado.ad.IoZ
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.stats.StatsReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ApplovinNativeAdLoader(context: Context, adProfileModel: AdProfileModel) : GDK(context, adProfileModel) {
    /**
     * Made in init and returned by k(); onNativeAdLoaded clears it before adding each new view, so
     * after a load it holds just that ad view.
     */
    @JvmField
    var adContainer: FrameLayout
    /**
     * Assigned only inside e() once all its checks pass; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nativeAdLoader: MaxNativeAdLoader
    @JvmField
    var loadedAd: MaxAd? = null
    @JvmField
    val listener: NativeAdListener

    class NativeAdListener(private val loader: ApplovinNativeAdLoader, private val context: Context, private val model: AdProfileModel) : MaxNativeAdListener() {
        override fun onNativeAdClicked(ad: MaxAd) {
            super.onNativeAdClicked(ad)
            IoZ.g(CalldoradoApplication.getInstance(context))
            loader.c()
            loader.f(context, model, "applovin_open_bidding", model.m ?: "", model.G)
            loader.j(context, "applovin_open_bidding")
            if (CalldoradoApplication.getInstance(context).configs.b().D) {
                // The waterfall is only turned into JSON when configs.b().D is true; an exception
                // while doing so is caught and printed, so the click event is still sent.
                val json: Any? = try {
                    ad.waterfall?.let {
                        WaterfallJson(
                            it
                        ).toJson()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val adEvent = AdEvent("applovin_open_bidding", "ad_click", null, null, loader.i(), json?.toString(), hashCode())
                loader.g(adEvent)
            }
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            super.onNativeAdLoadFailed(adUnitId, error)
            StatsReceiver.b(context, model, "ad_failed", "applovin_open_bidding", model.m ?: "", model.G)
            loader.d.b(error.message ?: "Unknown")
            // The message is joined with #, giving "onAdFailedToLoad#" followed by the error code,
            // another # and the error message.
            AdRequestUtils.sendAdEventBroadcast(context, "onAdFailedToLoad#" + error.code + "#" + error.message)
            if (CalldoradoApplication.getInstance(context).configs.b().D) {
                val json: Any? = try {
                    error.waterfall?.let {
                        WaterfallJson(
                            it
                        ).toJson()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                DebugLog.d(TAG, "info as json = $json")
                val adEvent = AdEvent(
                    "applovin_open_bidding",
                    "ad_failed",
                    error.code,
                    error.message,
                    loader.i(),
                    json?.toString(),
                    hashCode()
                )
                loader.g(adEvent)
            }
        }

        override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
            var candidateAdView = adView
            if (loader.loadedAd != null) {
                loader.nativeAdLoader.destroy(loader.loadedAd)
            }
            val nativeAd = ad.nativeAd
            if (nativeAd != null) {
                var adRatio = nativeAd.mediaContentAspectRatio
                DebugLog.d(TAG, "onNativeAdLoaded: media content aspect ratio = $adRatio")
                // A NaN or 0 ratio falls back to the main image's height over width, e.g. a 600
                // wide, 314 high image gives 314 / 600 ≈ 0.523, which later picks the 0.5
                // template; a missing or zero-sized image gives 1.9, which picks the default
                // template.
                if (adRatio.isNaN() || adRatio == 0f) {
                    // Fall back to the main image's dimensions when no usable aspect ratio is reported.
                    try {
                        val intrinsicHeight = nativeAd.mainImage?.drawable?.intrinsicHeight?.toFloat()
                        val intrinsicWidth = nativeAd.mainImage?.drawable?.intrinsicWidth?.toFloat()
                        if (intrinsicHeight != null && intrinsicWidth != null && intrinsicHeight > 0 && intrinsicWidth > 0) {
                            adRatio = intrinsicHeight / intrinsicWidth
                            DebugLog.d(TAG, "onNativeAdLoaded: aspect ratio is nan or 0f, intrinsic height = $intrinsicHeight")
                            DebugLog.d(TAG, "onNativeAdLoaded: aspect ratio is nan or 0f, intrinsic width = $intrinsicWidth")
                        } else {
                            adRatio = 1.9f
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only an exception in the fallback leaves the ratio at NaN or 0; both become 0f,
                // which createViewForAspectRatio sends to the default template.
                candidateAdView =
                    if (adRatio.isNaN() || adRatio == 0f) {
                        createViewForAspectRatio(loader, 0f)
                    } else {
                        createViewForAspectRatio(loader, adRatio)
                    }
                // When ad.nativeAd is null no template is built or rendered, and the view passed
                // in is used as it is.
                loader.nativeAdLoader.render(candidateAdView, ad)
            }
            val callToAction = candidateAdView?.findViewById<TextView>(R.id.cta_btn)
            // Set after rendering, so it replaces any click listener already on the CTA button.
            callToAction?.setOnClickListener(ClickActionListener(context, 4))
            StatsReceiver.b(context, model, "ad_loaded", "applovin_open_bidding", model.m, model.G ?: "")
            AdRequestUtils.sendAdEventBroadcast(context, "onAdLoaded")
            loader.loadedAd = ad
            val config = CalldoradoApplication.getInstance(context).configs.b()
            val networkName = loader.loadedAd?.networkName
            // The network name of the ad just stored goes to config.F and to config.e under the
            // key "adNetwork" with two true flags.
            config.F = networkName
            config.e("adNetwork", networkName, true, true)
            // Clearing first leaves only the new ad view in the container, which d() then reports
            // as loaded.
            loader.adContainer.removeAllViews()
            loader.adContainer.setBackgroundColor(Color.WHITE)
            loader.adContainer.addView(candidateAdView)
            loader.d.a()
            if (CalldoradoApplication.getInstance(context).configs.b().D) {
                val json: Any? = try {
                    ad.waterfall?.let {
                        WaterfallJson(
                            it
                        ).toJson()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val adEvent = AdEvent("applovin_open_bidding", "ad_success", null, null, loader.i(), json?.toString(), hashCode())
                loader.g(adEvent)
            }
        }

    }

    /**
     * True when the container has any child, which after onNativeAdLoaded means an ad view has
     * been added.
     */
    override fun d(): Boolean {
        return adContainer.childCount > 0
    }

    /**
     * Returns at once; the request starts only inside ApplovinInitializer's callback on a
     * Default-dispatcher coroutine. Each failed check reports a reason through d.b and returns
     * before a loader is built, so nativeAdLoader stays unassigned if the first request fails.
     */
    override fun e(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            ApplovinInitializer.initialize(context) {
                DebugLog.d(TAG, "requestAd: requesting ad")
                if (j!!.m.isEmpty()) {
                    d.b("No ad unit ID for ApplovinNativeLoader")
                    return@initialize
                }
                if (j == null || !j!!.z) {
                    d.b("Force no fill")
                    return@initialize
                }
                if (ApplovinInitializer.sdk == null) {
                    d.b("loading with a null applovin instance")
                    return@initialize
                }
                if (ApplovinInitializer.sdk?.isInitialized == false) {
                    d.b("loading with an uninitialized applovin instance")
                    return@initialize
                }
                // A new loader is made on every request; its revenue listener gets the context and
                // 0, and the shared listener receives all its results.
                nativeAdLoader = MaxNativeAdLoader(j!!.m, ApplovinInitializer.sdk, context)
                nativeAdLoader.setRevenueListener(RevenueListener(context, 0))
                nativeAdLoader.setNativeAdListener(listener)
                nativeAdLoader.loadAd()
            }
        }
    }

    override fun k(): ViewGroup {
        return adContainer
    }
    init {
        adContainer = FrameLayout(context)
        listener = NativeAdListener(this, context, adProfileModel)
    }

    class EmptyMarker

    companion object {
        @JvmStatic
        fun createViewForAspectRatio(loader: ApplovinNativeAdLoader, aspectRatio: Float): MaxNativeAdView {
            // Rounds to three decimals, e.g. 1.3333 becomes 1333 / 1000.0 = 1.333, which picks the
            // 1.3 template; NaN makes roundToInt throw, so the ratio falls back to 0.0.
            val ratio = try {
                (aspectRatio * 1000.0).roundToInt() / 1000.0
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            DebugLog.d(TAG, "getDynamicAdViewFromRation: rounded ratio = $ratio")
            val layout: Int
            // After rounding, the three ranges cover 0.001 to 1.4 with no gaps; 0, negative values
            // and anything above 1.4, such as 1.778, use the 1.91 template.
            if (ratio in 1.201..1.4) {
                layout = R.layout.native_template_1_3
                DebugLog.d(TAG, "getDynamicAdViewFromRation: template 1.3")
            } else if (ratio in 0.7..1.2) {
                layout = R.layout.native_template_1
                DebugLog.d(TAG, "getDynamicAdViewFromRation: template 1")
            } else if (ratio in 0.001..0.699) {
                layout = R.layout.native_template_0_5
                DebugLog.d(TAG, "getDynamicAdViewFromRation: template 0.5")
            } else {
                layout = R.layout.native_template_1_91
                DebugLog.d(TAG, "getDynamicAdViewFromRation: template default, 1.91")
            }
            val binder = MaxNativeAdViewBinder.Builder(layout)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setCallToActionButtonId(R.id.cta_btn)
                    .build()
            val nativeAdView = MaxNativeAdView(binder, loader.k)
            // The !! throws if the chosen template has no media_view_container.
            val mediaViewContainer = nativeAdView.findViewById<LinearLayout>(R.id.media_view_container)!!
            nativeAdView.titleTextView.setTextColor(loader.k.getColor(android.R.color.black))
            nativeAdView.bodyTextView.setTextColor(loader.k.getColor(android.R.color.black))
            // The rounded ratio becomes the container's dimensionRatio as text, e.g. "0.523", or
            // "0.0" for the default case.
            val constraintLayoutParams = mediaViewContainer.layoutParams as? ConstraintLayout.LayoutParams
            constraintLayoutParams?.dimensionRatio = ratio.toString()
            mediaViewContainer.layoutParams = constraintLayoutParams
            return nativeAdView
        }

        private const val TAG: String = "u7X"
    }
}
