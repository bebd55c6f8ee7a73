package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's postback listener. */
public interface AppLovinPostbackListener {
    void onPostbackFailure(String url, int errorCode);
}
