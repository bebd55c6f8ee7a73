/*
 * Logs the message of Audience Network's initialisation result under the AudienceNetwork tag; the
 * companion holds one shared instance to hand to the initialiser.
 */
package unnamed

import com.facebook.ads.AudienceNetworkAds

/** Logs how Audience Network's initialisation ended. */
class AudienceNetworkInitListener : AudienceNetworkAds.InitListener {
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        DebugLog.d("AudienceNetwork", result.message)
    }

    companion object {
        val listener = AudienceNetworkInitListener()
    }
}
