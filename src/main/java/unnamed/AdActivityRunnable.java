/*
 * Defers one of three static calls on a b instance. Mode 0 runs k, mode 1 runs o, and every other
 * mode runs n, each given target when run() is invoked.
 */
package unnamed;

public final class AdActivityRunnable implements Runnable {
    public final com.applovin.impl.adview.activity.b.b target;
    public final int mode;

    public AdActivityRunnable(com.applovin.impl.adview.activity.b.b target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.adview.activity.b.b.k(this.target);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.b.o(this.target);
                return;
            default:
                com.applovin.impl.adview.activity.b.b.n(this.target);
                return;
        }
    }
}
