/*
 * Wraps one of eight static calls on an f instance as a Runnable, so the instance and a mode fixed
 * at construction can be posted and run later. run() passes target to the method that mode picks.
 * Values 0 to 6 each select one method, and any other value, 7 or a negative one included, falls
 * to p.
 */
package unnamed;

public final class AdActivityActionRunnable implements Runnable {
    public final com.applovin.impl.adview.activity.b.f target;
    public final int mode;
    public AdActivityActionRunnable(com.applovin.impl.adview.activity.b.f adPresenter, int mode) {
        this.mode = mode;
        this.target = adPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any int is accepted for mode, and no range check is made before dispatch.
        switch (this.mode) {
            case 0:
                com.applovin.impl.adview.activity.b.f.n(this.target);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.f.o(this.target);
                return;
            case 2:
                com.applovin.impl.adview.activity.b.f.k(this.target);
                return;
            case 3:
                com.applovin.impl.adview.activity.b.f.u(this.target);
                return;
            case 4:
                com.applovin.impl.adview.activity.b.f.r(this.target);
                return;
            case 5:
                com.applovin.impl.adview.activity.b.f.q(this.target);
                return;
            case 6:
                com.applovin.impl.adview.activity.b.f.s(this.target);
                return;
            default:
                com.applovin.impl.adview.activity.b.f.p(this.target);
                return;
        }
    }
}
