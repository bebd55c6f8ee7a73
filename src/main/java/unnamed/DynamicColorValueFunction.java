package unnamed;

import com.google.android.material.color.utilities.DynamicColor;

import java.util.function.Function;

/**
 * Applies DynamicColor.f for mode 0, or DynamicColor.p otherwise, to the fixed tone and the
 * argument. The argument must be a Double.
 */
public final class DynamicColorValueFunction implements Function {
    public final double tone;
    public final int mode;

    public DynamicColorValueFunction(double tone, int mode) {
        this.mode = mode;
        this.tone = tone;
    }

    @Override // java.util.function.Function
    public final Object apply(Object other) {
        switch (this.mode) {
            case 0:
                return DynamicColor.f(this.tone, (Double) other);
            default:
                return DynamicColor.p(this.tone, (Double) other);
        }
    }
}
