package com.kunzisoft.androidclearchroma.colormode;

/** Stand-in for androidclearchroma (not served): one colour channel: its title, maximum and value. */
public class Channel {
    public final int titleRes;
    public final int max;
    public int progress;

    public Channel(int titleRes, int max) {
        this.titleRes = titleRes;
        this.max = max;
    }
}
