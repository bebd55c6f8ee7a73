/*
 * Runs the whole launch flow as one test that fails unless ActivityMain is reached. It first
 * installs five apps with distinct uids, each asking for INTERNET, then follows launch intents one
 * activity at a time for at most eight screens. Each activity is built, allowed three seconds of
 * main-looper time, then measured, drawn and its texts printed. When a screen starts nothing on
 * its own, tapSkip clicks its first visible skip control and the looper gets eleven seconds more
 * before the next started intent is read.
 */
package com.q4u.internetblocker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): runs it in Robolectric as Android would, the manifest's Application and
 * then its launcher activity, following each started screen on to ActivityMain. For each screen it
 * prints the texts shown and saves a PNG in target/screens. Where a screen waits for the user, it taps
 * the screen's skip or continue control as a first-time user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String[] installed = {"Browser", "Mail", "Maps", "Music", "Video"};
        // Uids 10100 to 10104 keep the five installed apps apart from each other.
        for (int i = 0; i < installed.length; i++) install(app, installed[i], 10100 + i);
        // The launcher intent comes from the manifest; if there is none, the loop never runs and
        // the test fails.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of eight screens turns a cycle between screens into the final AssertionError.
        for (int screen = 1; next != null && screen <= 8; screen++) {
            // asSubclass throws if the intent names a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Three seconds of idle run delayed main-looper tasks, such as timed transitions, that
            // fall due within that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            show(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            if (activity instanceof ActivityMain) return;
            // getNextStartedActivity takes the next intent this activity started, or null if it
            // started none.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                tapSkip(activity);
                // If the tap starts nothing within 11 seconds, next stays null, the loop ends and
                // the test fails.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("the flow stopped before ActivityMain");
    }

    /** An app installed on the device, one that uses the internet. */
    private static void install(Application app, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + label.toLowerCase();
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        // The flag marks INTERNET as granted, not only requested.
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void tapSkip(Activity activity) {
        // Names are tried in order, and only the first one that exists and is shown is clicked; an
        // unknown name gives id 0 and is skipped.
        for (String name : new String[]{"skip", "skipText", "setupButton"}) {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null && view.isShown()) {
                System.out.println("  (taps " + name + ")");
                view.performClick();
                return;
            }
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Half of 1080×1920, so 540×960 pixels.
        int width = 1080 / 2, height = 1920 / 2;
        // Measuring and laying out with exact sizes gives the decor view its final size before it
        // is printed or drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + png + ")");
        print(root, "  ");
        // Drawing yields real pixels because the class runs in NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are printed, all at the same indent, since the indent is passed
        // down unchanged.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
