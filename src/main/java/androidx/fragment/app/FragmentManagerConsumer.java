/*
 * Relays host-level configuration, low-memory, multi-window and picture-in-picture events into a
 * FragmentManager as a Consumer, with the event kind fixed by an int chosen at construction.
 * Before any dispatch it walks up the chain of parent fragments, so a nested manager only hears
 * events while every ancestor fragment is added.
 */
package androidx.fragment.app;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

/**
 * Forwards one host callback to the FragmentManager. Each branch acts only while isParentAdded is
 * true and otherwise drops the event.
 */
public final class FragmentManagerConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0, 1 and 2 each pick their own event, and any other value
     * takes the picture-in-picture branch.
     */
    public final int mode;
    public final FragmentManager target;

    public FragmentManagerConsumer(FragmentManager target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // obj must be a Configuration for mode 0, an Integer for 1, a MultiWindowModeChangedInfo
        // for 2 and a PictureInPictureModeChangedInfo otherwise.
        switch (this.mode) {
            case 0:
                Configuration configuration = (Configuration) obj;
                if (isParentAdded(target)) {
                    target.dispatchConfigurationChanged(configuration, false);
                    return;
                }
                return;
            case 1:
                Integer level = (Integer) obj;
                // Every trim level other than TRIM_MEMORY_COMPLETE is ignored.
                if (isParentAdded(target) && level.intValue() == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                    target.dispatchLowMemory(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeChangedInfo multiWindowInfo = (MultiWindowModeChangedInfo) obj;
                if (isParentAdded(target)) {
                    target.dispatchMultiWindowModeChanged(multiWindowInfo.isInMultiWindowMode(), false);
                    return;
                }
                return;
            default:
                PictureInPictureModeChangedInfo pictureInPictureInfo = (PictureInPictureModeChangedInfo) obj;
                if (isParentAdded(target)) {
                    target.dispatchPictureInPictureModeChanged(pictureInPictureInfo.isInPictureInPictureMode(), false);
                    return;
                }
                return;
        }
    }

    /**
     * Recurses through getParentFragmentManager: a manager with no parent fragment passes,
     * otherwise the parent must be added and its own manager must pass the same test. Example: a
     * grandchild's manager whose direct parent is added but whose grandparent fragment is not
     * added returns false.
     */
    private static boolean isParentAdded(FragmentManager fragmentManager) {
        Fragment parent = fragmentManager.getParent();
        return parent == null || parent.isAdded() && isParentAdded(parent.getParentFragmentManager());
    }
}
