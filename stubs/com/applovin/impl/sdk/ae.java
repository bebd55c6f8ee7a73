package com.applovin.impl.sdk;

import com.applovin.impl.sdk.network.i;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinPostbackListener;

/** Stand-in for the AppLovin SDK's postback service (internal name ae): with no network a postback fails. */
public class ae {
    public static void b(ae service, i request, AppLovinPostbackListener listener) {
        // Nothing is sent over the network: a listener always hears NO_NETWORK.
        if (listener != null) listener.onPostbackFailure(request.a, AppLovinErrorCodes.NO_NETWORK);
    }
}
