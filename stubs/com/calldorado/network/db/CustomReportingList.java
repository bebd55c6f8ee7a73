package com.calldorado.network.db;

/** Stand-in for the Calldorado caller-ID SDK (not served): its custom reporting list. */
public class CustomReportingList {
    public static int a;
}
