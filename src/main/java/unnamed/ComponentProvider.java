/*
 * Firebase Provider that builds its value from the held ComponentRegistrar each time get() is
 * called. Mode 0 returns the result of ComponentRuntime.b, and every other mode returns that of
 * ComponentRuntime.Builder.a. Nothing is cached here.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {
    public final ComponentRegistrar target;
    public final int mode;

    public ComponentProvider(ComponentRegistrar componentRegistrar, int mode) {
        this.mode = mode;
        this.target = componentRegistrar;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.mode) {
            case 0:
                return ComponentRuntime.b(this.target);
            default:
                return ComponentRuntime.Builder.a(this.target);
        }
    }
}
