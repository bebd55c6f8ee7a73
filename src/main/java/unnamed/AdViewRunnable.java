/*
 * Packs a b instance with a mode so that one of its static methods can run later as a Runnable.
 * Modes 0 to 4 pick r, t, l, s and w in that order. Any other value, such as 5 or -1, runs p.
 */
package unnamed;

public final class AdViewRunnable implements Runnable {
    public final com.applovin.impl.adview.b target;
    public final int mode;
    public AdViewRunnable(com.applovin.impl.adview.b adView, int mode) {
        this.mode = mode;
        this.target = adView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.impl.adview.b.r(this.target);
                return;
            case 1:
                com.applovin.impl.adview.b.t(this.target);
                return;
            case 2:
                com.applovin.impl.adview.b.l(this.target);
                return;
            case 3:
                com.applovin.impl.adview.b.s(this.target);
                return;
            case 4:
                com.applovin.impl.adview.b.w(this.target);
                return;
            default:
                com.applovin.impl.adview.b.p(this.target);
                return;
        }
    }
}
