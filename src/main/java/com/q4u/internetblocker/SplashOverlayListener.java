/*
 * Serves two screens through one object: a() finishes the caller-ID permission flow on a
 * DashboardTutorialsActivity, and onConsentFinished() sets up a SplashActivityV3 once consent is
 * done. Each method casts the stored activity to its own screen type, so an instance must be
 * handed only the callbacks that match its activity. The splash setup starts splash ads. It then
 * either schedules an automatic launch for first-time users or shows the bottom bar. After that it
 * wires the privacy and skip links, installs a banner and, for returning users, arms a banner
 * timeout.
 */
package com.q4u.internetblocker;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calldorado.Calldorado;

import engine.app.adshandler.AHandler;
import engine.app.gdpr.ConsentAppListener;
import engine.app.openads.AppOpenAdsHandler;
import engine.util.LinearLayoutBannerAdsContainer;

import unnamed.SplashClickListener;

public final class SplashOverlayListener implements Calldorado.OverlayCallback, ConsentAppListener {
    public final BaseActivity activity;

    public SplashOverlayListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void a(boolean granted) {
        DashboardTutorialsActivity dashboardTutorialsActivity = (DashboardTutorialsActivity) this.activity;
        AppOpenAdsHandler.enabled = true;
        Calldorado.f(dashboardTutorialsActivity);
        // A refusal leaves the caller-ID box as it was.
        if (granted) {
            dashboardTutorialsActivity.callerIdCheckBox.setChecked(true);
        }
    }

    @Override
    public final void onConsentFinished() {
        SplashActivityV3 splashActivity = (SplashActivityV3) this.activity;

        AHandler.getInstance().initSplash(splashActivity, new SplashActivityV3.AdsListener(splashActivity));

        // On a first run with auto-proceed, the logo is swapped for the app icon and
        // delayedLaunchTask runs after 10 seconds (10000 ms).
        if (!splashActivity.preferences.isOnboardingDone() && splashActivity.shouldAutoProceed()) {
            splashActivity.findViewById(R.id.imageView).setVisibility(View.GONE);
            ImageView imageView = splashActivity.findViewById(R.id.imageViewAppIcon);
            imageView.setVisibility(View.VISIBLE);

            imageView.setAnimation(null);
            splashActivity.delayHandler = new Handler();
            splashActivity.delayHandler.postDelayed(splashActivity.delayedLaunchTask, 10000L);
        } else {
            splashActivity.logoImage.setAnimation(null);
        }

        View bottomLayout = splashActivity.findViewById(R.id.layBottom);
        // This is the same condition as the branch above, so the bottom bar and terms hide exactly
        // when the delayed launch is scheduled; INVISIBLE keeps their layout space.
        boolean hideBottom = (splashActivity.preferences.isOnboardingDone() || !splashActivity.shouldAutoProceed()) ? false : true;


        View bottomView = bottomLayout.findViewById(R.id.bottom);
        View termsView = bottomLayout.findViewById(R.id.termsLayout);
        View privacyPolicyView = bottomLayout.findViewById(R.id.privacy_policy);
        View skipView = bottomLayout.findViewById(R.id.skip);

        if (hideBottom) {
            bottomView.setVisibility(View.INVISIBLE);
            termsView.setVisibility(View.INVISIBLE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            termsView.setVisibility(View.VISIBLE);
        }

        privacyPolicyView.setClickable(true);
        privacyPolicyView.setOnClickListener(new SplashClickListener(splashActivity, 0));

        skipView.setClickable(true);
        skipView.setOnClickListener(new SplashClickListener(splashActivity, 1));

        LinearLayout bannerLayout = splashActivity.findViewById(R.id.bannerView);
        LinearLayoutBannerAdsContainer linearLayoutBannerAdsContainer = new LinearLayoutBannerAdsContainer(splashActivity, splashActivity);
        linearLayoutBannerAdsContainer.addView(AHandler.getInstance().getBannerView(splashActivity, splashActivity));
        // Clearing first keeps a repeated call from stacking banners.
        bannerLayout.removeAllViews();
        bannerLayout.addView(linearLayoutBannerAdsContainer);

        // Returning users get bannerTimeoutTask after 10 seconds on the main thread instead of the
        // delayed launch.
        if (splashActivity.preferences.isOnboardingDone()) {
            splashActivity.bannerHandler = new Handler(Looper.getMainLooper());
            splashActivity.bannerHandler.postDelayed(splashActivity.bannerTimeoutTask, 10000L);
        }
    }

}
