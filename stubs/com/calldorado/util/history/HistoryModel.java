package com.calldorado.util.history;

/** Stand-in for the Calldorado caller-ID SDK (not served): a history row. */
public class HistoryModel {
    public final String a, b, c;
    public final int d, e, f;
    public final String g;
    public final long h;

    public HistoryModel(String a, String b, String c, int d, int e, int f, String g, long h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
