/*
 * Once default values are parsed, waits four seconds and then runs CacheFullAdRunnable, which
 * reads this listener's handler, activity and callback to decide on a cached full ad.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.os.Handler;

import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.listener.onParseDefaultValueListener;

class CacheFullAdParseListener implements onParseDefaultValueListener {
    public final AHandler handler;
    public final Activity activity;
    public final OnCacheFullAdLoaded listener;

    public CacheFullAdParseListener(AHandler aHandler, Activity activity, OnCacheFullAdLoaded onCacheFullAdLoaded) {
        this.handler = aHandler;
        this.activity = activity;
        this.listener = onCacheFullAdLoaded;
    }

    @Override
    public final void onParsed() {
        // new Handler() binds to the calling thread's Looper, so onParsed must run on a thread
        // that has one.
        new Handler().postDelayed(new CacheFullAdRunnable(this), 4000);
    }
}
