package com.calldorado;

import android.content.Context;
import android.graphics.Color;

import com.calldorado.configs.Configs;
import com.calldorado.util.history.HistoryDataBase;

/** Stand-in for the Calldorado caller-ID SDK (not served): its one object per process, with the configs and
 * the history database. */
public class CalldoradoApplication {
    private static CalldoradoApplication instance;

    public final Context context;
    public final Configs configs;
    /** Whether consent is read from configs.g().s() rather than configs.g().h. */
    public boolean u;
    private HistoryDataBase history;
    private final ColorScheme colorScheme = new ColorScheme();

    private CalldoradoApplication(Context context) {
        this.context = context;
        this.configs = new Configs(context);
    }

    public static synchronized CalldoradoApplication getInstance(Context context) {
        if (instance == null) instance = new CalldoradoApplication(context.getApplicationContext());
        return instance;
    }

    /** Starts the SDK in this process. */
    public static void a(Context context) {
        getInstance(context);
    }

    /** The app's package name. */
    public String g() {
        return context.getPackageName();
    }

    public synchronized HistoryDataBase q() {
        if (history == null) history = new HistoryDataBase(context);
        return history;
    }

    public boolean u() {
        return u;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    /** The colours of the SDK's dialogs. */
    public static class ColorScheme {
        public int getBackgroundColor() {
            return Color.WHITE;
        }

        public int getTitleTextColor() {
            return 0xFF212121;
        }

        public int getMessageTextColor() {
            return 0xFF616161;
        }
    }
}
