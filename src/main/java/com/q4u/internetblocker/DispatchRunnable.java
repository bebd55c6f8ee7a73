/*
 * Runs one deferred UI action picked by kind: 0 shows a RefreshTask activity's refresh spinner, 1
 * redraws its rule adapter, and any other value opens the splash activity's next screen.
 */
package com.q4u.internetblocker;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActivityMain.RefreshTask refreshTask = (ActivityMain.RefreshTask) target;

                // The flag is read when the task runs, so a refresh that has already ended shows
                // no spinner.
                if (refreshTask.refreshing)
                    refreshTask.activity.swipeRefresh.setRefreshing(true);

                break;
            case 1:
                AdapterRule adapterRule = ((ActivityMain.AdapterRefresher) target).activity.adapter;
                if (adapterRule != null && adapterRule.live)
                    adapterRule.notifyDataSetChanged();
                break;
            default:
                ((SplashActivityV3) target).openNextScreen();
                break;
        }
    }
}
