package com.applovin.mediation;

/** Stand-in for AppLovin MAX's waterfall info (never present here: no ad is fetched). */
public interface MaxAdWaterfallInfo {
    String getName();

    String getTestName();

    long getLatencyMillis();
}
