package com.calldorado.ad.data_models;

import android.content.Context;

/** Stand-in for the Calldorado caller-ID SDK (not served): an ad placement's profile. */
public class AdProfileModel {
    /** The ad unit id. */
    public String m = "";
    /** The zone. */
    public String G = "";
    /** Whether the placement may fill; false forces a no-fill. */
    public boolean z = true;

    /** Whether test ads are used. */
    public boolean c(Context context) {
        return false;
    }
}
