package com.airbnb.lottie;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Lottie's members the glue calls (private in Lottie's build): loads compositions. */
public class LottieCompositionFactory {
    /** The loads in flight, by cache key. */
    public static final Map<String, Object> a = new HashMap<>();

    /** Loads the raw resource's composition. */
    public static LottieComposition e(Context context, int rawRes, String cacheKey) {
        // The resource is never read: each call returns a new empty composition, unlike Lottie,
        // which parses the resource's JSON.
        return new LottieComposition();
    }

    /** The cache key of a raw resource. */
    public static String h(Context context, int rawRes) {
        return "rawRes_" + rawRes;
    }
}
