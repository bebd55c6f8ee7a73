package com.google.android.datatransport.runtime;

/** Stand-in for Google datatransport (telemetry, needs Google Play services): where an event goes. */
public class TransportContext {
}
