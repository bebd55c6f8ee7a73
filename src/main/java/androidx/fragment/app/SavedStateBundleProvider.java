/*
 * Supplies the Bundle that SavedStateRegistry stores at save time, with mode choosing between an
 * activity step and a fragment manager snapshot.
 */
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

/**
 * target must be a FragmentActivity when mode is 0 and a FragmentManager otherwise. A mismatch
 * fails with ClassCastException in saveState.
 */
public final class SavedStateBundleProvider implements SavedStateRegistry.SavedStateProvider {
    public final Object target;
    public final int mode;

    public SavedStateBundleProvider(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        switch (this.mode) {
            case 0:
                FragmentActivity activity = (FragmentActivity) this.target;
                // The activity branch marks fragments created and moves the fragment lifecycle
                // registry to ON_STOP, then returns an empty Bundle, so it adds no saved keys of
                // its own.
                activity.markFragmentsCreated();
                activity.mFragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            default:
                return ((FragmentManager) this.target).saveAllStateInternal();
        }
    }
}
