/*
 * Robolectric tests of the push-notification path, each run against a fresh local EngineServer.
 * setUp commits that server's URL under EngineApiController.KEY_SERVER_URL, so requests made while
 * a test runs reach it, and tearDown stops it afterwards. One test drives FirebaseAlarmReceiver
 * end to end, from the stored notification id to the posted notification and its click intent.
 * Another feeds replies straight into both receivers' AlarmResponse to check the cases that post
 * nothing. The last two check LoadImage's partial results and the JSON keys Gson gives an
 * InAppReportingRequest.
 */
package engine.app.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import engine.app.fcm.GCMPreferences;
import engine.app.fcm.imageparser.LoadImage;
import engine.app.rest.request.InAppReportingRequest;
import engine.app.socket.EngineApiController;
import engine.server.EngineServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    Application app = RuntimeEnvironment.getApplication();
    EngineServer server;
    GCMPreferences preferences;

    @Before
    public void setUp() throws Exception {
        server = new EngineServer();
        preferences = new GCMPreferences(app);
        // commit() writes synchronously, so the URL is stored before any receiver reads it.
        preferences.editor.putString(EngineApiController.KEY_SERVER_URL, server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads every notification posted through the app's NotificationManager from its Robolectric
     * shadow; the list stays empty until main-looper work that posts has run.
     */
    List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void alarmPostsTheStoredIdsNotificationWhichOpensTheMapperScreen() throws Exception {
        server.answer("/3", "{\"notification\":{\"status\":\"0\",\"type\":\"5\",\"click_value\":\"com.example\","
                + "\"title\":\"Blocked apps\",\"message\":\"See them\"}}");
        preferences.editor.putString("key_fcm_noti_id", "42").commit();
        new FirebaseAlarmReceiver().onReceive(app, new Intent());
        // Polls at most 200 times at 25 ms, about 5 seconds, and runs queued main-looper work
        // between waits, stopping as soon as a notification appears.
        for (int i = 0; i < 200 && notifications().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.lastRequest.contains("\"noti_id\":\"42\""));
        Notification notification = notifications().get(0);
        assertEquals("Blocked apps", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent gives the Intent wrapped by the content PendingIntent; resolving it shows
        // which activity a tap would open.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.q4u.internetblocker.engine.TransLaunchFullAdsActivity",
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        assertEquals("5", open.getStringExtra("click_type"));
        assertEquals("com.example", open.getStringExtra("click_value"));
    }

    @Test
    public void aStatusOtherThanZeroOrNoneOrNoNotificationPostsNothing() {
        // Replies go straight to AlarmResponse.onResponse with 3 as the second argument, so no
        // server request is made; each of the four replies below must leave nothing posted.
        TopicAlarmReceiver.AlarmResponse reply = new TopicAlarmReceiver.AlarmResponse(new TopicAlarmReceiver(), app);
        reply.onResponse("{\"notification\":{\"status\":\"1\",\"type\":\"5\",\"title\":\"t\"}}", 3);
        reply.onResponse("{\"status\":\"0\"}", 3);
        reply.onResponse("{\"notification\":{\"type\":\"5\",\"title\":\"t\"}}", 3);
        new FirebaseAlarmReceiver.AlarmResponse(new FirebaseAlarmReceiver(), app).onResponse("{\"notification\":{\"type\":\"5\"}}", 3);
        // One idle runs any posting work those replies queued before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void loadImageHandsOverTheImagesItLoadedAndSkipsAFailingUrl() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An in-memory 2×2 PNG, served at /a.png; /missing.png has no answer, so loading it fails.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.answers.put("/a.png", png.toByteArray());
        String good = server.url() + "/a.png", missing = server.url() + "/missing.png";
        // A one-element array lets the lambda store the callback's map; the generic array creation
        // is unchecked.
        HashMap<String, Bitmap>[] loaded = new HashMap[1];
        // The failing URL comes first, so the test also shows that loading goes on past a failure.
        LoadImage task = new LoadImage(app, new ArrayList<>(Arrays.asList(missing, good)), bitmaps -> loaded[0] = bitmaps);
        task.startLoading();
        // get waits up to 10 seconds for the background load, and the idle after it runs the
        // callback on the main looper.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The map is keyed by URL, and only the URL that loaded has an entry.
        assertEquals(1, loaded[0].size());
        assertNotNull(loaded[0].get(good));
    }

    @Test
    public void inAppReportingRequestSendsEachValueUnderItsKey() {
        // Gson turns the request's fields into a JSON tree, so each assertion checks the key a
        // constructor argument ends up under.
        JsonObject json = new Gson().toJsonTree(new InAppReportingRequest(app, "pro", "page1", "b7", "exp", "e9", "sub", "Go pro")).getAsJsonObject();
        assertEquals("pro", json.get("product_id").getAsString());
        assertEquals("page1", json.get("page_id").getAsString());
        assertEquals("b7", json.get("experiment_banner_id").getAsString());
        assertEquals("exp", json.get("experiment_type").getAsString());
        assertEquals("e9", json.get("experiment_id").getAsString());
        assertEquals("sub", json.get("purchase_type").getAsString());
        assertEquals("Go pro", json.get("experiment_banner").getAsString());
        // unique_id comes from GCMPreferences, os is always "1", and launchcount, version and
        // screen are checked only for being present.
        assertEquals(preferences.getUniqueId(), json.get("unique_id").getAsString());
        assertEquals("1", json.get("os").getAsString());
        assertTrue(json.has("launchcount") && json.has("version") && json.has("screen"));
    }
}
