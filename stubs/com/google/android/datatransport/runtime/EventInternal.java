package com.google.android.datatransport.runtime;

/** Stand-in for Google datatransport (telemetry, needs Google Play services): an event. */
public class EventInternal {
}
