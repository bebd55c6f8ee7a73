package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;

/**
 * Mode 0 forwards each frame to a ViewPropertyAnimatorUpdateListener for the view in bounds. Other
 * modes need target to be an ExpandCollapseAnimationHelper and bounds a Rect, both passed with the
 * animator to its a.
 */
public final class ExpandCollapseAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final Object bounds;
    public final int mode;

    public ExpandCollapseAnimationListener(Object target, Object bounds, int mode) {
        this.mode = mode;
        this.target = target;
        this.bounds = bounds;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                ((ViewPropertyAnimatorUpdateListener) this.target).onAnimationUpdate((View) this.bounds);
                return;
            default:
                ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) this.target, (Rect) this.bounds, valueAnimator);
                return;
        }
    }
}
