/*
 * Robolectric tests of saving and filtering Rule objects, of the boot receiver and of the
 * generated data-binding mapper. The fields share one Application, its default preferences, and an
 * ActivityMainTest instance that is used only for its install and network helpers. Rules are
 * reloaded through Rule.getRules after saving, so the assertions see what was stored rather than
 * the objects in memory. allowed() runs three fixed rules through AdapterRule.getAllowedRules
 * under the current network and returns their comma-joined names, so each network case reduces to
 * a short string.
 */
package com.q4u.internetblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Saving a rule, what is allowed on each network, boot and the data binding mapper. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ActivityMainTest setup = new ActivityMainTest();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * The name and package are the same string, and only the two block flags are set. Roaming and
     * every other field keep Rule's defaults.
     */
    Rule rule(String name, boolean wifi, boolean other) {
        Rule rule = new Rule();
        rule.name = rule.packageName = name;
        rule.wifiBlocked = wifi;
        rule.otherBlocked = other;
        return rule;
    }

    /** The names AdapterRule allows of a rule blocked on Wi-Fi, one blocked on mobile and one that blocks roaming. */
    String allowed() {
        Rule roams = rule("roams", false, false);
        roams.roaming = true;
        List<String> names = new ArrayList<>();
        // Names are joined in the order getAllowedRules returns them, which is what the expected
        // strings depend on.
        for (Rule rule : new AdapterRule(app).getAllowedRules(Arrays.asList(rule("wifi", true, false), rule("other", false, true), roams)))
            names.add(rule.name);
        return String.join(",", names);
    }

    @Test
    public void saveRuleKeepsOnlyNonDefaultsAndCarriesRelatedPackages() {
        setup.install("com.test.a", "A", 10050);
        setup.install("com.test.b", "B", 10050);
        // Mapping both packages to uid 10050 makes them share a uid, which is why getRules lists
        // com.test.b among A's related packages.
        shadowOf(app.getPackageManager()).setPackagesForUid(10050, "com.test.a", "com.test.b");
        List<Rule> rules = Rule.getRules(app);
        Rule a = rules.get(0);
        assertEquals(Arrays.asList("com.test.b"), a.related);

        a.wifiBlocked = true;
        a.roaming = false;
        // Passing true carries the change to the related package too: both reloaded rules show
        // Wi-Fi blocked and roaming off, and the list still holds exactly two rules.
        new AdapterRule(app).saveRule(app, a, true, rules);
        assertEquals(2, rules.size());
        for (Rule reloaded : Rule.getRules(app)) {
            assertTrue(reloaded.wifiBlocked);
            assertFalse(reloaded.roaming);
        }
        assertFalse(app.getSharedPreferences("apply", Context.MODE_PRIVATE).contains("com.test.a"));
        // Saving starts exactly one service intent, with command "reload". The null check after it
        // shows no second start was queued.
        assertEquals("reload", shadowOf(app).getNextStartedService().getStringExtra("command"));
        assertNull(shadowOf(app).getNextStartedService());

        // Setting the defaults again leaves the "wifi" and "roaming" stores empty, so default
        // values are removed rather than written.
        a.wifiBlocked = false;
        a.roaming = true;
        new AdapterRule(app).saveRule(app, a, true, rules);
        assertTrue(app.getSharedPreferences("wifi", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("roaming", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void allowedRulesFollowMeteredHomeGenerationAndRoaming() {
        // The arguments are network type, subtype and roaming. An unmetered Wi-Fi drops only the
        // rule blocked on Wi-Fi.
        setup.network(ConnectivityManager.TYPE_WIFI, 0, false);
        prefs.edit().putStringSet("wifi_homes", new HashSet<>(Arrays.asList("home"))).apply();
        // From Android 8.1 the home list is not used, so a Wi-Fi away from home stays unmetered.
        assertEquals("other,roams", allowed());

        setup.network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false);
        // LTE counts as metered, so now the rule blocked on other networks is the one dropped.
        assertEquals("wifi,roams", allowed());
        // unmetered_4g makes LTE count as unmetered, so the result switches to the Wi-Fi answer.
        // The flag is then cleared for the next cases.
        prefs.edit().putBoolean("unmetered_4g", true).apply();
        assertEquals("other,roams", allowed());
        prefs.edit().putBoolean("unmetered_4g", false).apply();

        // While roaming, the rule that blocks roaming is dropped as well.
        setup.network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        assertEquals("wifi", allowed());
        // With the country set to "de" and eu_roaming on, the roaming rule is allowed again.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
        prefs.edit().putBoolean("eu_roaming", true).apply();
        assertEquals("wifi,roams", allowed());

        // Type -1 means no active network, and then no rule is allowed, which gives an empty
        // string.
        setup.network(-1, 0, false);
        assertEquals("", allowed());
    }

    @Test
    public void bootStartsTheBlockerOnlyWhenItsSwitchIsOn() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // With the service switch never set, the boot broadcast starts no service.
        new BootReciever().onReceive(app, boot);
        Intent start = shadowOf(app).getNextStartedService();
        assertNull(start);

        new AppPreference(app).editor.putBoolean("set_service_switch", true).apply();
        new BootReciever().onReceive(app, boot);
        start = shadowOf(app).getNextStartedService();
        assertEquals(ServiceSinkhole.class.getName(), start.getComponent().getClassName());

        // The switch is turned off after the start intent was captured, so running ServiceSinkhole
        // with that intent makes it stop itself.
        new AppPreference(app).editor.putBoolean("set_service_switch", false).apply();
        assertTrue(shadowOf(Robolectric.buildService(ServiceSinkhole.class, start).create().startCommand(0, 1).get()).isStoppedBySelf());
    }

    @Test
    public void dataBindingReachesTheAppMapperAndItsDependencies() {
        // Binding id 3 resolves to "onClickClass", and the app mapper collects two dependency
        // mappers.
        assertEquals("onClickClass", DataBindingUtil.convertBrIdToString(3));
        assertEquals(2, new DataBinderMapperImpl().collectDependencies().size());
    }
}
