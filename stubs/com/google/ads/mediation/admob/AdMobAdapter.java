package com.google.ads.mediation.admob;

/** Stand-in for Google Mobile Ads' AdMob adapter: the key for AdMob's network extras (e.g. npa). */
public final class AdMobAdapter {
}
