/*
 * Loads a Google Mobile Ads banner into an AdView built on each request, reports results through
 * BiddingAdListener and exposes that AdView as the loader's view.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.GDK
import com.calldorado.ad.data_models.AdProfileModel
import com.google.android.gms.ads.AdView

class BiddingBannerAdLoader(context: Context, adProfileModel: AdProfileModel) : GDK(context, adProfileModel) {
    @JvmField
    var adView: AdView? = null
    override fun a() {
        adView?.destroy()
    }

    /**
     * True as soon as e() has created an AdView, before any load result arrives.
     */
    override fun d(): Boolean {
        return adView != null
    }

    override fun e(context: Context?) {
        DebugLog.d(TAG, "requestAd: Started")
        if (!j!!.z) {
            d.b("Force no fill")
            return
        }
        DebugLog.d(TAG, "load: Start loading")
        adView = AdView(k)
        // The fixed ad unit string is used when j!!.c returns true for the view's context;
        // otherwise j!!.m is used.
        adView!!.setAdUnitId(if (j!!.c(adView!!.context)) "ca-app-pub-3940256099942544/6300978111" else j!!.m)
        adView!!.setAdListener(BiddingAdListener(adView!!.context, this))
        DebugLog.d(TAG, "LOAD NOW")
        adView!!.loadAd(AdRequestUtils.buildAdRequest(adView!!.context, j))
        // Sent after loadAd has been called and only when configs.b().D is true; unlike the
        // AppLovin events it carries j's hashCode.
        if (CalldoradoApplication.getInstance(context).configs.b().D) {
            g(AdEvent("dfp_open_bidding", "ad_requested", null, null, j!!.m, null, j!!.hashCode()))
        }
    }

    override fun k(): ViewGroup? {
        return adView
    }

    class EmptyMarker
    companion object {
        private const val TAG = "BiddingBannerAdLoader"
    }
}
