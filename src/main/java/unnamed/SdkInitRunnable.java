/*
 * Runnable that defers one of two AppLovin SDK initialization calls. Type 0 calls n.a with the
 * stored sdk and listener, and any other type calls n.f with the same pair.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;

public final class SdkInitRunnable implements Runnable {
    public final int type;
    public final com.applovin.impl.sdk.n sdk;
    public final AppLovinSdk.SdkInitializationListener listener;

    public SdkInitRunnable(com.applovin.impl.sdk.n sdk, AppLovinSdk.SdkInitializationListener listener, int type) {
        this.type = type;
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                com.applovin.impl.sdk.n.a(this.sdk, this.listener);
                return;
            default:
                com.applovin.impl.sdk.n.f(this.sdk, this.listener);
                return;
        }
    }
}
