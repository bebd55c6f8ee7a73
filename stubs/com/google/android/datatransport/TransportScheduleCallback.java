package com.google.android.datatransport;

/** Stand-in for Google datatransport (telemetry, needs Google Play services): hears whether an event was scheduled (null) or why not. */
public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
