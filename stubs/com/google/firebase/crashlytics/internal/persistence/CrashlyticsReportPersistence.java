package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

/** Stand-in for Firebase Crashlytics' report files (needs Google Play services): name filters. */
public class CrashlyticsReportPersistence {
    /** A session's report file. */
    public static boolean b(File dir, String name) {
        return name.startsWith("session");
    }

    /** An event file. */
    public static boolean d(File dir, String name) {
        return name.startsWith("event");
    }
}
