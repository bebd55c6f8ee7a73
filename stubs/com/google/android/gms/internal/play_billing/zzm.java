package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal checks (needs Google Play). */
public final class zzm {
    /** Throws a NullPointerException with the message when the value is null. */
    public static Object zzc(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
