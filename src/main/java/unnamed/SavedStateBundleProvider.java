package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.savedstate.SavedStateRegistry;

/**
 * target must be a FragmentActivity when mode is 0 and a FragmentManager otherwise. A mismatch
 * fails with ClassCastException in saveState.
 */
public final class SavedStateBundleProvider implements SavedStateRegistry.SavedStateProvider {
    public final Object target;
    public final int mode;

    public SavedStateBundleProvider(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        switch (this.mode) {
            case 0:
                return FragmentActivity.q((FragmentActivity) this.target);
            default:
                return ((FragmentManager) this.target).l0();
        }
    }
}
