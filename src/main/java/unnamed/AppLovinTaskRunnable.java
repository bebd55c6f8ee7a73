/*
 * Runnable over a j instance. Mode 0 calls j.h with target when run, and any other mode calls j.g,
 * so only 0 differs from the rest.
 */
package unnamed;

public final class AppLovinTaskRunnable implements Runnable {
    public final com.applovin.impl.sdk.j target;
    public final int mode;

    public AppLovinTaskRunnable(com.applovin.impl.sdk.j target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.sdk.j.h(this.target);
                return;
            default:
                com.applovin.impl.sdk.j.g(this.target);
                return;
        }
    }
}
