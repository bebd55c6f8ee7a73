package com.applovin.adview;

/** Stand-in for the AppLovin SDK's display error codes. */
public enum AppLovinAdViewDisplayErrorCode {
}
