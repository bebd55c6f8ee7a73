/*
 * Robolectric tests of the ad engine reached through AHandler, the application's activity callback
 * and the campaign handler. Each test starts with a plain Activity and with premium and subscribed
 * cleared. The tests rely on every ad network failing to load here, so each provider list runs
 * down its fallback chain. Main-looper idles let those fallbacks and timers finish before
 * asserting. Slave, AppOpenAdsHandler and CampaignHandler hold static state that the tests set
 * and, in places, reset.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.serviceprovider.ApplovinAppOpenAds;

@RunWith(RobolectricTestRunner.class)
public class EngineAdsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both flags are cleared because ads are skipped for premium or subscribed users, and a
        // value left by another test would hide them.
        Slave.isPremium = Slave.isSubscribed = false;
    }

    @Test
    public void appStartsWithTheEngineWatchingTheScreens() {
        EngineAppApplication app = (EngineAppApplication) RuntimeEnvironment.getApplication();
        // Identity comparison: the callback registered by the application holds the very activity
        // that was just set up.
        assertTrue(app.activityCallback.currentActivity == activity);
    }

    /** Launches 1 to 7 with the shipped config (once on launch 2, then every 3rd). */
    @Test
    public void cachedFullAdRunsOnTheConfiguredLaunches() {
        // Only a launch that actually tries a full ad can fail, so tried ends up holding the
        // launch counts on which an ad was attempted.
        List<Integer> tried = new ArrayList<>();
        AppFullAdsListener listener = new AppFullAdsListener() {
            public void onAdClosed() {
            }

            public void onAdFailed(AdsEnum adType, String error) {
                tried.add(DataHubConstant.APP_LAUNCH_COUNT);
            }

            public void onAdShown() {
            }
        };
        for (int launch = 1; launch <= 7; launch++) {
            // Each initSplash call is one launch. The four seconds of idle let its timed work
            // finish before the next launch. Traced: 2 from the once-only entry, then 3 and 6 as
            // every third launch.
            AHandler.getInstance().initSplash(activity, listener);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        assertEquals(List.of(2, 3, 6), tried);
    }

    @Test
    public void bannerFallsBackThroughEveryProviderThenHides() {
        // Four providers are tried in order. After the unknown id the chain ends, leaving the
        // banner hidden and with no child views.
        Slave.bannerLargeProviders = providers("Admob_Banner_Large", "Facebook_Banner_Large", "Applovin_Banner_Large", "Unknown");
        View banner = AHandler.getInstance().getBannerView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, ((ViewGroup) banner).getChildCount());
    }

    /** The shipped providers with a config answer of two campaigns: once every network has failed,
     * the in-house banner and native show the URL campaign. */
    @Test
    public void configCampaignFillsTheInHouseBannerAndNativeAfterEveryProviderFails() throws Exception {
        // Resetting to the shipped defaults first means the campaign answer is the only change.
        // The in-house views pick the URL entry, not the DEEPLINK one, as the title shows.
        Slave.parseDefaults(activity, null);
        Slave.parse("{\"redirection\": [{\"type\": \"DEEPLINK\", \"pageId\": \"home\", \"header_text\": \"Home\"},"
                + "{\"type\": \"URL\", \"clickurl\": \"https://example.invalid/\", \"header_text\": \"Our app\"}]}");
        View banner = AHandler.getInstance().getBannerView(activity);
        View ad = AHandler.getInstance().getNativeMedium(activity);
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : List.of(banner, ad)) {
            TextView title = view.findViewById(com.q4u.internetblocker.R.id.inhouse_native_title);
            assertEquals("Our app", title.getText().toString());
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        // Clears the parsed campaign so that later tests do not see it.
        CampaignHandler.instance.campaignResponse = null;
    }

    @Test
    public void launchFullAdEndsInTheCloseListenerWhenNoneLoads() {
        Slave.fullAdsProviders = providers("ApplovinMax_Mediation_FullAds", "Unknown");
        boolean[] closed = {false};
        // The flag flips only if the close listener runs after both providers have failed.
        AHandler.getInstance().showLaunchFullAds(activity, () -> closed[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
    }

    /** Back in front, the app-open ad shows unless switched off or the user is ads-free. */
    @Test
    public void appOpenAdShowsOnlyWhenEnabledAndNotAdsFree() {
        EngineActivityCallback callback = ((EngineAppApplication) RuntimeEnvironment.getApplication()).activityCallback;
        // The idle lets pending start-up work finish before appOpenAd is replaced.
        shadowOf(Looper.getMainLooper()).idle();
        int[] shown = {0};
        // An always-ready ad whose showAd only counts calls.
        ApplovinAppOpenAds.getInstance(activity).appOpenAd = new MaxAppOpenAd("max-app-open", activity) {
            public boolean isReady() {
                return true;
            }

            public void showAd() {
                shown[0]++;
            }
        };
        // Three returns to the foreground: first while disabled, then enabled but premium, then
        // enabled and free. Only the last one shows, so the count is 1.
        AppOpenAdsHandler.enabled = false;
        callback.onStart(ProcessLifecycleOwner.get());
        AppOpenAdsHandler.enabled = true;
        Slave.isPremium = true;
        callback.onStart(ProcessLifecycleOwner.get());
        Slave.isPremium = false;
        callback.onStart(ProcessLifecycleOwner.get());
        assertEquals(1, shown[0]);
    }

    /**
     * Keeps the given order and gives each provider the ad unit "unit-" plus its id. An unknown id
     * marks the end of a fallback chain.
     */
    static ArrayList<AdsProviders> providers(String... ids) {
        ArrayList<AdsProviders> list = new ArrayList<>();
        for (String id : ids) {
            AdsProviders p = new AdsProviders();
            p.provider_id = id;
            p.ad_id = "unit-" + id;
            list.add(p);
        }
        return list;
    }
}
