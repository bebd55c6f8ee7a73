/*
 * Supplier that holds one int and calls com.applovin.exoplayer2.f.a.a.a with it for type 0, or .b
 * with it for any other type, on each get().
 */
package unnamed;

import com.applovin.exoplayer2.common.base.Supplier;

public final class ValueSupplier implements Supplier {
    public final int type;
    public final int value;

    /**
     * Takes the value before the type, which is the reverse of the field order.
     */
    public ValueSupplier(int value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override // com.applovin.exoplayer2.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                return com.applovin.exoplayer2.f.a.a.a(this.value);
            default:
                return com.applovin.exoplayer2.f.a.a.b(this.value);
        }
    }
}
