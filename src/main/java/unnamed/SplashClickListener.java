/*
 * One listener class serves both splash links, switched by the type given at construction.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.q4u.internetblocker.SplashActivityV3;

/**
 * Click handler for the splash's links. Type 0 opens the privacy policy; every other type skips to
 * the next screen.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final int type;
    public final SplashActivityV3 activity;

    public SplashClickListener(SplashActivityV3 splashActivityV3, int type) {
        this.type = type;
        this.activity = splashActivityV3;
    }

    @Override
    public final void onClick(View view) {
        if (type == 0) {
            // Opens the policy address from resources with an ACTION_VIEW intent, leaving the
            // choice of app to the system.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
        } else {
            // Any type other than 0, negative values included, goes on to the next screen.
            activity.openNextScreen();
        }
    }
}
