package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for Google Mobile Ads' initialisation status: no mediation adapters here. */
public interface InitializationStatus {
    Map<String, ?> getAdapterStatusMap();
}
