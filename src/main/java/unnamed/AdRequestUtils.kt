/*
 * Builds AdMob requests with an optional npa extra and keywords, and broadcasts ad event strings
 * to receivers in the app's own package; BiddingBannerAdLoader loads its banner with the built
 * request, and ApplovinNativeAdLoader reports load results through the broadcast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.stats.StatsReceiver
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest

class AdRequestUtils {
    companion object {
        @JvmStatic
        fun buildAdRequest(context: Context, adProfileModel: AdProfileModel): AdRequest {
            val builder = AdRequest.Builder()
            // All steps after the builder is made share one try, so an exception at any step skips
            // the rest but still returns a request holding whatever extras and keywords were added
            // before it.
            try {
                val configs = CalldoradoApplication.getInstance(context).configs
                if (!configs.b().u()) {
                    // This stat depends only on configs.b().u() being false and is recorded
                    // whether or not npa is added below.
                    StatsReceiver.k(context, adProfileModel, "ad_dfp_npa_requested", adProfileModel.G)
                }
                // npa=1 is added to the AdMob network extras only when
                // CalldoradoApplication.getInstance(context).u() is true and configs.g().s() is false.
                // AdMob reads npa=1 as a request for non-personalised ads.
                if (CalldoradoApplication.getInstance(context).u()) {
                    if (!configs.g().s()) {
                        val extras = Bundle()
                        extras.putString("npa", "1")
                        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    }
                }
                AdKeywords.prepare(context)
                val keywords = AdKeywords.keywords(context)
                if (keywords != null && keywords.length > 0) {
                    // "news,sport" adds two keywords; parts are not trimmed, so " sport" keeps its
                    // space, and the empty middle part of "a,,b" is added as an empty keyword.
                    for (keyword in keywords.split(",".toRegex())) {
                        builder.addKeyword(keyword)
                    }
                }
            } catch (e: Exception) {
                // Errors are ignored; the request is built from what was set so far
            }
            return builder.build()
        }

        @JvmStatic
        fun sendAdEventBroadcast(context: Context, event: String) {
            val intent = Intent()
            // Setting the package limits delivery to receivers inside this app; event strings such
            // as "onAdLoaded" travel in the "adEvent" extra.
            intent.setPackage(context.packageName)
            intent.action = "com.sdk.event.ad"
            intent.putExtra("adEvent", event)
            context.sendBroadcast(intent)
        }
    }
}
