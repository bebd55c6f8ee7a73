/*
 * Centres its children and registers itself on the owner's lifecycle when constructed. On destroy
 * it clears its views and unregisters, so the owner keeps no reference to it afterwards.
 */
package engine.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A banner row that drops its ad views when its screen is destroyed. */
public class LinearLayoutBannerAdsContainer extends LinearLayout implements DefaultLifecycleObserver {
    public LinearLayoutBannerAdsContainer(Context context, LifecycleOwner owner) {
        super(context);
        setGravity(Gravity.CENTER);
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        removeAllViews();
        owner.getLifecycle().removeObserver(this);
    }
}
