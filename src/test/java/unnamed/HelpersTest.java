/*
 * Robolectric tests of helper classes built on the Calldorado SDK. reset clears the static
 * CalldoradoApplication and InterstitialController instances before each test, so getInstance
 * builds both anew for that test's application. The tests cover CardList's JSON round trip and
 * FavoriteCallDetector reading a call log from the nested Calls provider. They also exercise
 * InterstitialController's loader list, TwoButtonDialog's loading guard, ConfigSyncChecker's
 * broadcasts, SettingsHandler's stored settings and permission flags, native and bidding ad
 * loaders failing without a network, and two listeners.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.KeyEvent;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.ConfigSection;
import com.calldorado.ad.GDK;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.configs.Configs;
import com.calldorado.permissions.PermissionCheckActivity;
import com.calldorado.ui.debug_dialog_items.debug_fragments.eGh;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private Application app;

    @Before
    public void reset() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The field is private, so reflection sets it to null; without this, settings changed on
        // configs in one test would carry into the next.
        Field instance = CalldoradoApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        InterstitialController.instance = null;
    }

    @Test
    public void cardListJsonRoundTrip() throws Exception {
        CardList list = new CardList();
        list.caid = "c1";
        CardScreen screen = new CardScreen();
        screen.name = "home";
        CardAction action = new CardAction();
        action.type = "open";
        action.topicId = "t7";
        screen.actions.add(action);
        list.screens.add(screen);
        // The list goes through toJson, a string and a fresh parse before fromJson, so only what
        // survives as JSON text comes back.
        CardList back = CardList.fromJson(new JSONObject(CardList.toJson(list).toString()));
        assertEquals("c1", back.caid);
        assertEquals("home", back.screens.get(0).name);
        assertEquals("open", back.screens.get(0).actions.get(0).type);
        assertEquals("t7", back.screens.get(0).actions.get(0).topicId);
        // A missing caid reads back as the empty string rather than null.
        assertEquals("", CardList.fromJson(new JSONObject("{\"screens\":[]}")).caid);
    }

    /** The call log, as SQLite behind CallLog's authority. */
    public static class Calls extends ContentProvider {
        /**
         * Static so the test can insert rows straight into the database the provider made; each
         * onCreate replaces it.
         */
        static SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives an in-memory database that lasts only as long as this process
            // keeps it.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE calls(_id INTEGER PRIMARY KEY, name TEXT, number TEXT, date INTEGER, type INTEGER)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The uri is ignored, so every query reads the one calls table, with no grouping.
            return db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
        }

        /**
         * Only queries are served; the test writes rows through db directly, so these calls do
         * nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void favoriteFromFiveCallsEachWayWithWaitAndTimeout() {
        // Registering under CallLog.AUTHORITY sends the app's call-log queries to this provider.
        Robolectric.buildContentProvider(Calls.class).create(CallLog.AUTHORITY);
        long now = System.currentTimeMillis();
        // Ten calls from 555, numbered i = 1 to 10 and made (i + 1) hours ago, so 2 to 11 hours
        // old; even i is incoming and odd i outgoing, five each way.
        for (int i = 1; i <= 10; i++) {
            Calls.db.execSQL("INSERT INTO calls(name, number, date, type) VALUES ('Ann', '555', ?, ?)",
                    new Object[]{now - (i + 1) * 3_600_000L, i % 2 == 0 ? CallLog.Calls.INCOMING_TYPE : CallLog.Calls.OUTGOING_TYPE});
        }
        FavoriteCallDetector detector = new FavoriteCallDetector(app, "555");
        ConfigSection section = detector.configs.getConfigSection();
        // The first check finds Ann as favourite, and the check right after it is refused.
        assertTrue(detector.updateFavoriteState());
        assertEquals("Ann", detector.getFavoriteCall().name);
        assertFalse(detector.updateFavoriteState());
        // With the stored timestamp moved to 301 minutes ago, the check succeeds again and the
        // shown count reaches 2.
        section.favoriteTimestamp = now - 301 * 60_000L;
        assertTrue(detector.updateFavoriteState());
        assertEquals(2, section.favoriteShownCount);
        // With timestamp 0, two checks are refused and favoriteTimeout stays false, then the third
        // check succeeds.
        section.favoriteTimestamp = 0;
        assertFalse(detector.updateFavoriteState());
        assertFalse(detector.updateFavoriteState());
        assertFalse(section.favoriteTimeout);
        assertTrue(detector.updateFavoriteState());
        // Number 556 has no calls in the log, so it never becomes a favourite.
        assertFalse(new FavoriteCallDetector(app, "556").updateFavoriteState());
    }

    /** Each location's load ends in AppLovin MAX's own failure; a replaced loader reports nothing. */
    @Test
    public void interstitialControllerReplacesLoaderAndFindsLastMatch() {
        InterstitialController controller = InterstitialController.getInstance(app);
        List<String> ends = new ArrayList<>();
        InterstitialListener listener = new InterstitialListener() {
            public void onLoaded() {
                ends.add("loaded");
            }

            public void onFailed(String reason) {
                ends.add(reason);
            }
        };
        // A second request for "aftercall" replaces its loader instead of adding one, and "exit"
        // adds a second, which leaves two loaders.
        controller.requestInterstitial("aftercall", listener);
        InterstitialLoader first = controller.findLoader("aftercall");
        controller.requestInterstitial("aftercall", listener);
        controller.requestInterstitial("exit", listener);
        assertEquals(2, controller.loaders.size());
        assertNotSame(first, controller.findLoader("aftercall"));
        shadowOf(Looper.getMainLooper()).idle();
        // Three requests end only twice, once per location that still has a loader.
        assertEquals(List.of("No network", "No network"), ends);
        // With two loaders for "aftercall", findLoader returns the later one, and a location that
        // matches none gives null.
        InterstitialLoader last = new InterstitialLoader(app, "aftercall", null);
        controller.loaders.add(last);
        assertSame(last, controller.findLoader("aftercall"));
        assertNull(controller.findLoader(""));
    }

    @Test
    public void twoButtonDialogReachesCallbackOnceWhileLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] calls = new int[2];
        TwoButtonDialog dialog = new TwoButtonDialog(activity, "Title", "Message", "Yes", "No", 1, 2, new TwoButtonDialog.DialogCallback() {
            public void onConfirmed(TwoButtonDialog d) { calls[0]++; }
            public void onCancelled(TwoButtonDialog d) { calls[1]++; }
        });
        // The first positive click confirms and puts the dialog into its loading state, so the
        // second positive click and the negative click reach no callback.
        dialog.positiveButton.performClick();
        dialog.positiveButton.performClick();
        dialog.negativeButton.performClick();
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
        // Leaving the loading state lets the negative button reach onCancelled.
        dialog.setLoading(false);
        dialog.negativeButton.performClick();
        assertEquals(1, calls[1]);
    }

    @Test
    public void configSyncSendsWhenSettingsOrChangeListsDiffer() {
        Configs configs = CalldoradoApplication.getInstance(app).configs;
        ConfigSyncChecker checker = new ConfigSyncChecker();
        // With default configs nothing is sent.
        checker.checkForSend(app, "x");
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
        // Changing i().G makes the settings differ, and one broadcast follows.
        configs.i().G = 2;
        checker.checkForSend(app, "x");
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        // With G back at 0, a changelist whose b is 5 causes a second broadcast.
        configs.i().G = 0;
        configs.a().changelist = new Configs.Changelist();
        configs.a().changelist.b = 5;
        checker.checkForSend(app, "x");
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
        // Once i().J also holds 5, the same as the changelist's b, no further broadcast is sent.
        configs.i().J = 5;
        checker.checkForSend(app, "x");
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void settingsDefaultsReadBackDarkModeAndPermissionFlags() {
        // Without stored settings the handler holds nine, with dark mode off.
        SettingsHandler handler = new SettingsHandler(app);
        assertEquals(9, handler.settings.size());
        assertFalse(handler.isDarkModeEnabled());
        // The setter persists, so a new handler reads missed calls as off while completed calls
        // stay on.
        handler.setMissedCallsEnabled(false);
        assertFalse(new SettingsHandler(app).isMissedCallsEnabled());
        assertTrue(new SettingsHandler(app).isCompletedCallsEnabled());

        // A stored list holding only a MissedCalls entry loads as two settings, with dark mode
        // still off.
        app.getSharedPreferences("cdo_user_settings_pref", Context.MODE_PRIVATE).edit().putString("user_settings_key",
                "[{\"typeObj\":{\"type\":\"MissedCalls\"},\"state\":true,\"flagList\":[-1],\"enabled\":true}]").commit();
        SettingsHandler old = new SettingsHandler(app);
        assertEquals(2, old.settings.size());
        assertFalse(old.isDarkModeEnabled());

        // With READ_PHONE_STATE granted, updateFromPermissions clears the missed-calls flag and
        // sets the contacts flag; once the permission is denied the missed-calls flag returns and
        // is stored, as a new handler shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        handler.updateFromPermissions();
        assertFalse(handler.hasMissedCallsFlag());
        assertTrue(handler.hasContactsFlag());
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        handler.updateFromPermissions();
        assertTrue(handler.hasMissedCallsFlag());
        assertTrue(new SettingsHandler(app).hasMissedCallsFlag());
    }

    @Test
    public void nativeTemplateByAspectRatio() {
        // Each ratio picks the template tagged on the first child: 1.3 gives 1_3, 1 gives 1, 0.5
        // gives 0_5 and 1.91 gives 1_91, while 0 also falls to 1_91.
        ApplovinNativeAdLoader loader = new ApplovinNativeAdLoader(app, new AdProfileModel());
        float[] ratios = {1.3f, 1f, 0.5f, 1.91f, 0f};
        String[] templates = {"1_3", "1", "0_5", "1_91", "1_91"};
        for (int i = 0; i < ratios.length; i++) {
            assertEquals("native_template_" + templates[i],
                    ApplovinNativeAdLoader.createViewForAspectRatio(loader, ratios[i]).getChildAt(0).getTag());
        }
    }

    @Test
    public void adRequestAddsNpaExtraAndKeywords() {
        // With u set, the request carries AdMob's npa extra as "1", and keywords come from the
        // stored comma-separated list.
        CalldoradoApplication.getInstance(app).u = true;
        app.getSharedPreferences("cdo_ad_keywords", Context.MODE_PRIVATE).edit().putString("keywords", "news,sport").commit();
        AdRequest request = AdRequestUtils.buildAdRequest(app, new AdProfileModel());
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertTrue(request.getKeywords().contains("sport"));
        // With g().s set, no AdMob extras bundle is added at all.
        CalldoradoApplication.getInstance(app).configs.g().s = true;
        assertNull(AdRequestUtils.buildAdRequest(app, new AdProfileModel()).getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void adLoadersEndInNoFillWithoutNetwork() throws Exception {
        AdProfileModel profile = new AdProfileModel();
        profile.m = "unit";
        List<String> reasons = new ArrayList<>();
        GDK.Listener listener = new GDK.Listener() {
            public void a() { reasons.add("loaded"); }
            public void b(String reason) { reasons.add(reason); }
        };
        BiddingBannerAdLoader banner = new BiddingBannerAdLoader(app, profile);
        banner.d = listener;
        // e(app) starts the load; without a network it fails, and the listener receives "Network
        // Error".
        banner.e(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Network Error", reasons.get(0));
        // The failure is also broadcast, with an adEvent string made of the callback name, 2 and
        // the reason joined by "#".
        assertEquals("onAdFailedToLoad#2#Network Error", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("adEvent"));

        ApplovinNativeAdLoader nativeLoader = new ApplovinNativeAdLoader(app, profile);
        nativeLoader.d = listener;
        nativeLoader.e(app);
        // Polls at most 300 times at 10 ms, about 3 seconds, until the native loader has reported
        // as well.
        for (int i = 0; i < 300 && reasons.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("No network", reasons.get(1));
        // After its failure, d() reports false.
        assertFalse(nativeLoader.d());
    }

    @Test
    public void callerIdListeners() {
        eGh page = new eGh(app);
        // Index 0 leaves one entry in the page's list, and index 2 empties it.
        new DebugHistoryClickListener(page, 0).onClick(null);
        assertEquals(1, page.list.size());
        new DebugHistoryClickListener(page, 2).onClick(null);
        assertEquals(0, page.list.size());

        PermissionCheckActivity activity = Robolectric.buildActivity(PermissionCheckActivity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        activity.H = true;
        // The back key is consumed even with a null event: it dismisses the dialog, clears H and
        // finishes the activity.
        assertTrue(new PermissionDialogKeyListener(activity, dialog).onKey(dialog, KeyEvent.KEYCODE_BACK, null));
        assertFalse(dialog.isShowing());
        assertFalse(activity.H);
        assertTrue(activity.isFinishing());
    }
}
