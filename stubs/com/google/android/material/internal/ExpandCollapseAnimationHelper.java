package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

/** Stand-in for Material's members the glue calls (private in Material's build, whose resources don't link here): grows a view into bounds. */
public class ExpandCollapseAnimationHelper {
    public final View view;

    public ExpandCollapseAnimationHelper(View view) {
        this.view = view;
    }

    /** One frame: the view takes the bounds' top-left and their size times the animated fraction. */
    public static void a(ExpandCollapseAnimationHelper helper, Rect bounds, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        helper.view.setLeftTopRightBottom(bounds.left, bounds.top,
                bounds.left + Math.round(bounds.width() * fraction), bounds.top + Math.round(bounds.height() * fraction));
    }
}
