/*
 * Checks where TransLaunchFullAdsActivity sends the user for a given launch count. setUp swaps the
 * AHandler singleton for a stub that counts ads and closes each one at once, marks the privacy
 * request done, and fills the Slave statics: listed launch 2, repeat every 3, and the plan screen
 * once, after launch 4. Each launch() sets the global count, builds the activity and returns the
 * class it started next. tearDown removes the stub and reparses the defaults so these statics do
 * not carry into other tests.
 */
package com.q4u.internetblocker.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.q4u.internetblocker.ActivityMain;
import com.q4u.internetblocker.SplashActivityV3;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import engine.app.adshandler.AHandler;
import engine.app.inapp.BillingListActivityNew;
import engine.app.listener.AppFullAdsCloseListner;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

@RunWith(RobolectricTestRunner.class)
public class TransLaunchFullAdsActivityTest {

    private int adsShown;
    private Activity last;

    @Before
    public void setUp() {
        // The stub calls onFullAdsClosed synchronously, so the activity moves on during setup and
        // adsShown counts only the ads it asked for.
        ReflectionHelpers.setStaticField(AHandler.class, "instance", new AHandler() {
            @Override
            public void showLaunchFullAds(Activity activity, AppFullAdsCloseListner listener) {
                adsShown++;
                listener.onFullAdsClosed();
            }
        });
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Utils.KEY_PRIVACY_REQUEST_OVER, true).commit();
        LaunchNonRepeatCount listed = new LaunchNonRepeatCount();
        listed.launch_full = "2";
        Slave.LAUNCH_NON_REPEAT_COUNT = new ArrayList<>();
        Slave.LAUNCH_NON_REPEAT_COUNT.add(listed);
        Slave.LAUNCH_REPEAT_FULL_ADS = "3";
        Slave.INAPP_SHOW_COUNT = "1";
        Slave.INAPP_SHOW_AFTER_LAUNCH = "4";
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(AHandler.class, "instance", null);
        Slave.parseDefaults(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * type may be null, in which case no "full_ads_type" extra is added. The built activity is
     * kept in last so tests can check that it finished.
     */
    private String launch(int count, String type) {
        DataHubConstant.APP_LAUNCH_COUNT = count;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransLaunchFullAdsActivity.class);
        if (type != null) intent.putExtra("full_ads_type", type);
        last = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, intent).setup().get();
        return shadowOf(last).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void plansOpenOnTheConfiguredLaunchOnce() {
        // With show-after "4" and show-count "1", launch 4 opens the plans screen and launch 5
        // goes to main. No ad is shown either time.
        assertEquals(BillingListActivityNew.class.getName(), launch(4, "Launch"));
        assertEquals(ActivityMain.class.getName(), launch(5, "Launch"));
        assertEquals(0, adsShown);
    }

    @Test
    public void launchAdOnListedOrRepeatingCountOtherwiseMain() {
        // A show count of "0" keeps the plans screen out of the way, so only the ad rules decide.
        Slave.INAPP_SHOW_COUNT = "0";
        int[] counts = {1, 2, 3, 5, 6};
        // Traced: launch 1 shows no ad; 2 is listed, giving 1; 3 is a multiple of 3, giving 2; 5
        // adds none; 6 gives 3.
        int[] shownAfter = {0, 1, 2, 2, 3};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(ActivityMain.class.getName(), launch(counts[i], "Launch"));
            assertEquals(shownAfter[i], adsShown);
            assertTrue(last.isFinishing());
        }
        // With the repeat value "0", launch 7 adds no ad, and the user still lands on main.
        Slave.LAUNCH_REPEAT_FULL_ADS = "0";
        assertEquals(ActivityMain.class.getName(), launch(7, "Launch"));
        assertEquals(3, adsShown);
    }

    @Test
    public void withoutFullAdsTypeGoesBackToSplash() {
        assertEquals(SplashActivityV3.class.getName(), launch(1, null));
    }
}
