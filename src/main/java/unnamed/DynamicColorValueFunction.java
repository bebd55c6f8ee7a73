package unnamed;

import com.google.android.material.color.utilities.DynamicColor;

import java.util.function.Function;

/**
 * Applies DynamicColor.f for mode 0, or DynamicColor.p otherwise, to the fixed target and the
 * argument. The argument must be a Double.
 */
public final class DynamicColorValueFunction implements Function {
    public final double target;
    public final int mode;

    public DynamicColorValueFunction(double d, int i) {
        this.mode = i;
        this.target = d;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return DynamicColor.f(this.target, (Double) obj);
            default:
                return DynamicColor.p(this.target, (Double) obj);
        }
    }
}
