package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

/**
 * Maps a DynamicScheme through DynamicColor.o, n or l with the fixed colour argb, for modes 0, 1
 * and any other value.
 */
public final class DynamicColorSchemeFunction implements Function {
    public final int argb;
    public final int mode;

    public DynamicColorSchemeFunction(int argb, int mode) {
        this.mode = mode;
        this.argb = argb;
    }

    @Override // java.util.function.Function
    public final Object apply(Object scheme) {
        switch (this.mode) {
            case 0:
                return DynamicColor.o(this.argb, (DynamicScheme) scheme);
            case 1:
                return DynamicColor.n(this.argb, (DynamicScheme) scheme);
            default:
                return DynamicColor.l(this.argb, (DynamicScheme) scheme);
        }
    }
}
