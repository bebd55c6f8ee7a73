/*
 * Callable that loads a Lottie composition for a resource id through LottieCompositionFactory.e,
 * using the context of the given LottieAnimationView.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public final class LottieCompositionLoader implements Callable {
    public final LottieAnimationView view;
    public final int resId;

    public LottieCompositionLoader(LottieAnimationView lottieAnimationView, int resId) {
        this.view = lottieAnimationView;
        this.resId = resId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.view;
        int i = this.resId;
        // Without caching the composition is loaded with no cache key
        if (!lottieAnimationView.j) {
            return LottieCompositionFactory.e(lottieAnimationView.getContext(), i, null);
        }
        Context context = lottieAnimationView.getContext();
        // When the view's flag j is set, the cache key comes from LottieCompositionFactory.h,
        // which is given the same context and id used for the load.
        return LottieCompositionFactory.e(context, i, LottieCompositionFactory.h(context, i));
    }
}
