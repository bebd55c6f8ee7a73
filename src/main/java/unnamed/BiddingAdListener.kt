/*
 * Bridges a Google Mobile Ads banner load back to its loader: each outcome is recorded through
 * StatsReceiver.b, announced as an ad event broadcast, then passed on to the loader's d.
 */
package unnamed

import android.content.Context
import com.calldorado.stats.StatsReceiver
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Hands the banner's load result to its loader's listener, with the stats and the ad event broadcast. */
class BiddingAdListener(private val context: Context, private val loader: BiddingBannerAdLoader) : AdListener() {
    override fun onAdLoaded() {
        StatsReceiver.b(context, loader.j, "ad_loaded", "dfp_open_bidding", loader.j.m, loader.j.G)
        AdRequestUtils.sendAdEventBroadcast(context, "onAdLoaded")
        loader.d.a()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        StatsReceiver.b(context, loader.j, "ad_failed", "dfp_open_bidding", loader.j.m, loader.j.G)
        // Packs the code and message after '#' separators, e.g. code 3 with message "No fill" is
        // sent as onAdFailedToLoad#3#No fill.
        AdRequestUtils.sendAdEventBroadcast(context, "onAdFailedToLoad#" + error.code + "#" + error.message)
        loader.d.b(error.message)
    }
}
