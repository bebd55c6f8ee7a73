package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Maps a DynamicScheme through DynamicColor.o, n or l with the fixed int target, for modes 0, 1
 * and any other value.
 */
public final class DynamicColorSchemeFunction implements Function {
    public final int target;
    public final int mode;

    public DynamicColorSchemeFunction(int i, int i2) {
        this.mode = i2;
        this.target = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return DynamicColor.o(this.target, (DynamicScheme) obj);
            case 1:
                return DynamicColor.n(this.target, (DynamicScheme) obj);
            default:
                return DynamicColor.l(this.target, (DynamicScheme) obj);
        }
    }
}
