/*
 * Starts Google Mobile Ads and Audience Network initialisation on a background coroutine and
 * returns at once, without waiting for either to finish.
 */
package unnamed

import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdSdkInitializer {
    companion object {
        @JvmStatic
        fun initializeAdSdks(context: Context) {
            CoroutineScope(Dispatchers.Default).launch {
                MobileAds.initialize(context) { boolean ->

                }
                //  Initialize AudienceNetworkAds
                if (!AudienceNetworkAds.isInitialized(context)) {
                    AudienceNetworkAds.buildInitSettings(context)
                        .withInitListener(AudienceNetworkInitListener.listener)
                        .initialize()
                }
            }
        }
    }
}
