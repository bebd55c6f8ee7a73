/*
 * Tracks the screen in front through the activity callbacks and uses it when the observer side
 * reports start and stop. On start the app-open ad is shown on that screen; on stop the next ad is
 * loaded with the application context. Ads-free users get neither call, and with no tracked screen
 * both calls are skipped.
 */
package engine.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.ApplovinAppOpenAds;

/**
 * Follows the screens and the process: when the app comes back to the front, the app-open ad shows
 * on the screen in front (unless AppOpenAdsHandler.enabled is off or the user is ads-free); when it
 * goes to the back, the next one loads.
 */
public class EngineActivityCallback implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public Activity currentActivity;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Activity activity = currentActivity;
        if (activity != null && AppOpenAdsHandler.enabled && !Slave.isAdsFree(activity)) {
            ApplovinAppOpenAds.getInstance(activity).showAd(activity, Slave.applovinAppOpenId, AppOpenAdsHandler.instance);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Activity activity = currentActivity;
        if (activity != null && !Slave.isAdsFree(activity)) {
            ApplovinAppOpenAds.getInstance(activity).loadAd(activity.getApplicationContext(), Slave.applovinAppOpenId, AppOpenAdsHandler.instance, true);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Set on every activity start, so it holds the last screen started when the start event
        // arrives.
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is still the current one, so a screen started
        // later keeps its place.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * The remaining ActivityLifecycleCallbacks methods are required by the interface and do
     * nothing here.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }
}
