/*
 * Carries a fixed event, built from a source, an index and two long values, to each listener it is
 * invoked on.
 */
package unnamed;

/**
 * Passes target, idx, first, second and the listener, in that order, to a.E for mode 0 or
 * to a.b0 otherwise.
 */
public final class PlaybackEventInvoker implements com.applovin.exoplayer2.l.p.a {
    public final com.applovin.exoplayer2.a.b.a target;
    public final int idx;
    public final long second;
    public final long first;
    public final int mode;

    /**
     * The constructor order is source, idx, first, second, mode, while the fields are declared
     * with second before first, so callers must follow the constructor.
     */
    public PlaybackEventInvoker(com.applovin.exoplayer2.a.b.a source, int idx, long first, long second, int mode) {
        this.mode = mode;
        this.target = source;
        this.idx = idx;
        this.first = first;
        this.second = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                com.applovin.exoplayer2.a.a.E(this.target, this.idx, this.first, this.second, (com.applovin.exoplayer2.a.b) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a.b0(this.target, this.idx, this.first, this.second, (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }
}
