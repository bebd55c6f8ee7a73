package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Stand-in for Google Mobile Ads' load error; here every load ends in a network error, posted on the main thread. */
public class LoadAdError {
    private final int code;
    private final String message;

    private LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Posts the no-network failure to the given receiver on the main thread. */
    public static void postNoNetwork(Consumer<LoadAdError> receiver) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.accept(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network Error")));
    }
}
