package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for Google Mobile Ads' request: keeps its keywords and network extras. */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    private final Set<String> keywords = new LinkedHashSet<>();
    private final Map<Class<?>, Bundle> extras = new HashMap<>();

    public Set<String> getKeywords() {
        return keywords;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            request.extras.put(adapterClass, networkExtras);
            return this;
        }

        /**
         * Returns the builder's single request, which later builder calls still change; Google
         * Mobile Ads builds a fresh one.
         */
        public AdRequest build() {
            return request;
        }
    }
}
