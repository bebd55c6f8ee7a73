package com.calldorado.ad;

import com.calldorado.CalldoradoApplication;

/** Stand-in for the Calldorado caller-ID SDK (not served): its ad-click bookkeeping, kept on the SDK's server;
 * nothing is kept here. */
public final class IoZ {
    public static void g(CalldoradoApplication application) {
    }
}
