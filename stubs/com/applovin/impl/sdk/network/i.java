package com.applovin.impl.sdk.network;

/** Stand-in for the AppLovin SDK's postback request (internal name i): its URL. */
public class i {
    public String a;
}
