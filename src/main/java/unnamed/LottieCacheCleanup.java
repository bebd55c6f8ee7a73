package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listener for both outcomes of a composition task. Type 0 receives the composition and any other
 * type the Throwable; the result itself is unused.
 */
public final class LottieCacheCleanup implements LottieListener {
    public final int type;
    public final String cacheKey;
    public final AtomicBoolean completed;

    public LottieCacheCleanup(String str, AtomicBoolean atomicBoolean, int i) {
        this.type = i;
        this.cacheKey = str;
        this.completed = atomicBoolean;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        // Both success and failure drop the pending task for this key
        switch (this.type) {
            case 0: {
                String str = this.cacheKey;
                AtomicBoolean atomicBoolean = this.completed;
                LottieComposition lottieComposition = (LottieComposition) obj;
                // The key is removed before the flag is set, so a thread that reads true also sees
                // the removal.
                LottieCompositionFactory.a.remove(str);
                atomicBoolean.set(true);
                return;
            }
            default: {
                String str = this.cacheKey;
                AtomicBoolean atomicBoolean = this.completed;
                Throwable th = (Throwable) obj;
                LottieCompositionFactory.a.remove(str);
                atomicBoolean.set(true);
                return;
            }
        }
    }
}
