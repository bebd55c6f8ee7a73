package com.airbnb.lottie;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for Lottie's members the glue calls (private in Lottie's build): the animation view. */
public class LottieAnimationView extends ImageView {
    /** Whether loaded compositions are cached. */
    public boolean j = true;

    /**
     * Unlike Lottie's own view, which extends AppCompatImageView, this plain ImageView sets up no
     * animation drawable.
     */
    public LottieAnimationView(Context context) {
        super(context);
    }
}
