/*
 * Runs once at process start to initialize the Audience Network and AppLovin ad SDKs, then creates
 * one EngineActivityCallback and registers it both for per-activity lifecycle callbacks and as an
 * observer of the whole process lifecycle.
 */
package engine.app;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;

public class EngineAppApplication extends MultiDexApplication {

    public EngineActivityCallback activityCallback;

    @Override
    public void onCreate() {
        super.onCreate();

        //-----------------------------INIT CODE FOR ADS-----------------------------------------

        AudienceNetworkAds.initialize(this);
        AppLovinSdk.getInstance(this).initializeSdk();
        // The null check keeps the callback from being registered twice on this instance.
        if (activityCallback == null) {
            activityCallback = new EngineActivityCallback();
            registerActivityLifecycleCallbacks(activityCallback);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(activityCallback);
        }
    }
}
