/*
 * AppLovin SDK initialisation listener that runs the optional callback when initialisation reports
 * done; a null callback makes it do nothing, and the configuration is not read.
 */
package unnamed

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/** Runs the caller's callback once the AppLovin SDK has initialised. */
class SdkInitializationCallback(private val callback: (() -> Unit)?, private val mode: Int) :
    AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(config: AppLovinSdkConfiguration?) {
        callback?.invoke()
    }
}
