/*
 * On each paid-revenue callback from AppLovin MAX, logs the amount and network name and records an
 * ad_revenue_paid event through StatsReceiver.h.
 */
package unnamed

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.calldorado.stats.StatsReceiver

/** Counts an ad's paid revenue in the stats. */
class RevenueListener(private val context: Context, private val mode: Int) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        DebugLog.d("RevenueListener", "revenue " + ad.revenue + " from " + ad.networkName)
        StatsReceiver.h(context, "ad_revenue_paid")
    }
}
