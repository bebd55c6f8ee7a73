/*
 * Decides from the current launch count whether to show the cached full-screen ad through
 * AHandler.showCachedAd, using the handler, activity and callback captured by
 * CacheFullAdParseListener. A launch listed in Slave.LAUNCH_NON_REPEAT_COUNT is checked first and
 * returns on a match. Otherwise the ad shows when the count is a multiple of
 * Slave.LAUNCH_REPEAT_FULL_ADS. Any exception on the way is logged and drops the attempt.
 */
package engine.app.adshandler;

import android.app.Activity;

import engine.app.PrintLog;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

class CacheFullAdRunnable implements Runnable {
    public final CacheFullAdParseListener parseListener;

    public CacheFullAdRunnable(CacheFullAdParseListener parseListener) {
        this.parseListener = parseListener;
    }

    @Override
    public final void run() {
        AHandler aHandler = this.parseListener.handler;
        Activity activity = this.parseListener.activity;
        OnCacheFullAdLoaded onCacheFullAdLoaded = this.parseListener.listener;
        try {
            int launchCount = DataHubConstant.APP_LAUNCH_COUNT;
            PrintLog.print("cacheHandle >>1 " + launchCount);
            // Show the cached ad on a listed launch count first, else on every Nth launch
            if (Slave.LAUNCH_NON_REPEAT_COUNT != null && Slave.LAUNCH_NON_REPEAT_COUNT.size() > 0) {
                // Linear scan in list order. The first matching entry shows the ad and returns, so
                // duplicate entries cannot show it twice.
                for (int i = 0; i < Slave.LAUNCH_NON_REPEAT_COUNT.size(); i++) {
                    // Each launch_full is parsed as it is reached. With entries "1" and "5" and
                    // launch count 5, the second entry matches.
                    int launchFullCounter = Utils.parseInt(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_full);
                    PrintLog.print("cacheHandle >>2 launchCount = " + launchCount + " | launchAdsCount = " + launchFullCounter);
                    if (launchCount == launchFullCounter) {
                        PrintLog.print("cacheHandle >>3 " + launchFullCounter);
                        aHandler.showCachedAd(activity, onCacheFullAdLoaded);
                        return;
                    }
                }
            }
            PrintLog.print("cacheHandle >>4 " + Slave.LAUNCH_REPEAT_FULL_ADS);
            // With a repeat value of "3", launches 3, 6 and 9 match. If Utils.parseInt yields 0, the
            // modulo throws, the catch below swallows it, and nothing is shown.
            if (Slave.LAUNCH_REPEAT_FULL_ADS != null && !Slave.LAUNCH_REPEAT_FULL_ADS.equalsIgnoreCase("") && launchCount % Utils.parseInt(Slave.LAUNCH_REPEAT_FULL_ADS) == 0) {
                PrintLog.print("cacheHandle >>5 " + Slave.LAUNCH_REPEAT_FULL_ADS);
                aHandler.showCachedAd(activity, onCacheFullAdLoaded);
            }
        } catch (Exception e) {
            PrintLog.print("cacheHandle excep ");
        }
    }
}
