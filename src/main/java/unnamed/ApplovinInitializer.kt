/*
 * Sets up the AppLovin SDK and makes sure it is initialized before the caller's callback runs.
 * initialize does its work in a coroutine on the main dispatcher and reads the consent and retry
 * flags from the Calldorado configs. While sdk is null, it applies privacy settings, builds the
 * SDK settings and stores the instance. Every call, including later ones, then either starts SDK
 * initialization or, if it already finished, invokes the callback at once.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.calldorado.CalldoradoApplication
import com.facebook.ads.AdSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ApplovinInitializer {

    /**
     * Shared across calls. The null check in initialize decides whether the privacy and settings
     * setup runs, so configs read on later calls never reach an existing instance.
     */
    var sdk: AppLovinSdk? = null

    fun initialize(context: Context, callback: (() -> Unit)?) {
        // The body runs on the main thread and has no suspension point, so two calls can't
        // interleave between the null check and the assignment to sdk. initialize itself returns
        // before any of this runs.
        CoroutineScope(Dispatchers.Main).launch {
            val configs = CalldoradoApplication.getInstance(context).configs
            val isAdRetryEnabled = configs.b().E
            val hasConsent = configs.g().s

            if(sdk == null) {
                // Do-not-sell is the inverse of configs.f().D. A true there sends false here.
                AppLovinPrivacySettings.setDoNotSell(!CalldoradoApplication.getInstance(context).configs.f().D, context)
                AppLovinPrivacySettings.setHasUserConsent(hasConsent, context)
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context)

                AdSettings.setDataProcessingOptions(arrayOf<String>())

                val applovinSettings = AppLovinSdkSettings(context).also {
                    if(! isAdRetryEnabled) {
                        DebugLog.d("ari", "initializeApplovin: disabling retries in applovin sdk")
                        // The value lists only the MREC and NATIVE labels, joined by a comma with
                        // no space.
                        it.setExtraParameter("disable_auto_retry_ad_formats", "${MaxAdFormat.MREC.label},${MaxAdFormat.NATIVE.label}")
                    }
                    else{
                        DebugLog.d("ari", "initializeApplovin: ad retry is enabled")
                    }
                }

                // The SDK key is read from the application's manifest meta-data
                var sdkKey: String? = null
                // GET_META_DATA fills metaData. If the bundle is absent, the exception is swallowed
                // and sdkKey stays null. If only the key is absent, toString on null gives the text
                // "null" rather than null.
                try {
                    val metaData: BaseBundle = context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                    sdkKey = metaData.get("cdo.applovin.sdk.key").toString()
                } catch (e: Exception) {
                }

                // sdkKey is still null here when the manifest lookup threw.
                sdk = AppLovinSdk.getInstance(sdkKey, applovinSettings, context)

                sdk?.setMediationProvider("max")

                sdk?.settings?.setVerboseLogging(true)

            }
            // If sdk is still null, nothing runs and callback is never invoked.
            sdk?.let {
                if(! it.isInitialized) {
                    // callback is handed to SdkInitializationCallback rather than called here.
                    it.initializeSdk(SdkInitializationCallback(callback, 0))
                } else {
                    callback?.invoke()
                }
            }

        }
    }

}
