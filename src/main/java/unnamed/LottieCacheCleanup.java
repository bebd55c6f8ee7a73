/*
 * Lottie result listener that, once a load ends, removes its cache key from
 * LottieCompositionFactory.a and sets the shared completion flag. Type 0 receives a
 * LottieComposition and any other type receives a Throwable, but both branches do the same
 * cleanup.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieCacheCleanup implements LottieListener {
    public final int type;
    public final String cacheKey;
    /**
     * Shared by reference with whoever created this listener; both branches set it to true.
     */
    public final AtomicBoolean completed;

    public LottieCacheCleanup(String cacheKey, AtomicBoolean completed, int type) {
        this.type = type;
        this.cacheKey = cacheKey;
        this.completed = completed;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object result) {
        // Both success and failure drop the pending task for this key
        switch (this.type) {
            case 0: {
                // The composition is cast but not otherwise used; a result that is not a
                // composition would throw ClassCastException here.
                LottieComposition lottieComposition = (LottieComposition) result;
                LottieCompositionFactory.a.remove(this.cacheKey);
                this.completed.set(true);
                return;
            }
            default: {
                Throwable th = (Throwable) result;
                LottieCompositionFactory.a.remove(this.cacheKey);
                this.completed.set(true);
                return;
            }
        }
    }
}
