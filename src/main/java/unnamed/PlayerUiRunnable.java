/*
 * Runnable over a ui f component. Mode 0 calls the static f.u with it, and any other mode calls
 * its instance method nt, both when run() is invoked.
 */
package unnamed;

public final class PlayerUiRunnable implements Runnable {
    public final com.applovin.exoplayer2.ui.f target;
    public final int mode;

    public PlayerUiRunnable(com.applovin.exoplayer2.ui.f uiComponent, int mode) {
        this.mode = mode;
        this.target = uiComponent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                com.applovin.exoplayer2.ui.f.u(this.target);
                return;
            default:
                this.target.nt();
                return;
        }
    }
}
