package com.kunzisoft.androidclearchroma;

/** Stand-in for androidclearchroma (not served): how a channel's value is shown. */
public enum IndicatorMode {
    DECIMAL, HEX
}
