/*
 * Defers a static call that takes the held Context. Mode 0 calls j.a from the AppLovin utils
 * package, and any other mode calls CalldoradoApplication.a. The context is kept as given for as
 * long as this Runnable lives.
 */
package unnamed;

import android.content.Context;

import com.calldorado.CalldoradoApplication;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int mode;

    public ContextRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.sdk.utils.j.a(this.context);
                return;
            default:
                CalldoradoApplication.a(this.context);
                return;
        }
    }
}
