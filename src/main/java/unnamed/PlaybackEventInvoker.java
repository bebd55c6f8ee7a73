package unnamed;

/**
 * Passes target, idx, local1, local2 and the event object, in that order, to a_2.E for mode 0 or
 * to a_2.b0 otherwise.
 */
public final class PlaybackEventInvoker implements com.applovin.exoplayer2.l.p.a_2 {
    public final com.applovin.exoplayer2.a.b.a_2 target;
    public final int idx;
    public final long local2;
    public final long local1;
    public final int mode;

    public PlaybackEventInvoker(com.applovin.exoplayer2.a.b.a_2 source, int idx, long local1, long local2, int mode) {
        this.mode = mode;
        this.target = source;
        this.idx = idx;
        this.local1 = local1;
        this.local2 = local2;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                com.applovin.exoplayer2.a.a_2.E(this.target, this.idx, this.local1, this.local2, (com.applovin.exoplayer2.a.b) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.b0(this.target, this.idx, this.local1, this.local2, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }
}
