package unnamed;

import android.view.View;

import com.q4u.internetblocker.ActivityMain;

import engine.app.adshandler.AHandler;

import java.util.Objects;

/**
 * Both modes call AHandler.getInstance().showFullAds on the activity with an empty string.
 * requireNonNull throws NullPointerException first if target is null.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityMain target;

    public MainActivityClickListener(ActivityMain target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(this.target);
                AHandler.getInstance().showFullAds(this.target, "");
                return;
            default:
                Objects.requireNonNull(this.target);
                AHandler.getInstance().showFullAds(this.target, "");
                return;
        }
    }
}
