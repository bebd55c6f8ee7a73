package com.applovin.adview;

/** Stand-in for the AppLovin SDK's full-screen ad view observer (no members used). */
public class AppLovinFullscreenAdViewObserver {
}
