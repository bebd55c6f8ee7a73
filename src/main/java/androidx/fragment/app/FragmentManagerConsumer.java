package androidx.fragment.app;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

/**
 * Forwards one host callback to the FragmentManager. Each branch acts only while isParentAdded is
 * true and otherwise drops the event.
 */
public final class FragmentManagerConsumer implements Consumer {
    public final int mode;
    public final FragmentManager target;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int i2) {
        this.mode = i2;
        this.target = fragmentManager;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // obj must be a Configuration for mode 0, an Integer for 1, a MultiWindowModeChangedInfo
        // for 2 and a PictureInPictureModeChangedInfo otherwise.
        switch (this.mode) {
            case 0:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                Configuration configuration = (Configuration) obj;
                if (isParentAdded(fragmentManager)) {
                    fragmentManager.dispatchConfigurationChanged(configuration, false);
                    return;
                }
                return;
            case 1:
                FragmentManager fragmentManager2 = (FragmentManager) this.target;
                Integer num = (Integer) obj;
                // 80 equals ComponentCallbacks2.TRIM_MEMORY_COMPLETE. Every other trim level is
                // ignored.
                if (isParentAdded(fragmentManager2) && num.intValue() == 80) {
                    fragmentManager2.dispatchLowMemory(false);
                    return;
                }
                return;
            case 2:
                FragmentManager fragmentManager3 = (FragmentManager) this.target;
                MultiWindowModeChangedInfo multiWindowInfo = (MultiWindowModeChangedInfo) obj;
                if (isParentAdded(fragmentManager3)) {
                    fragmentManager3.dispatchMultiWindowModeChanged(multiWindowInfo.isInMultiWindowMode(), false);
                    return;
                }
                return;
            default:
                FragmentManager fragmentManager4 = (FragmentManager) this.target;
                PictureInPictureModeChangedInfo pictureInPictureInfo = (PictureInPictureModeChangedInfo) obj;
                if (isParentAdded(fragmentManager4)) {
                    fragmentManager4.dispatchPictureInPictureModeChanged(pictureInPictureInfo.isInPictureInPictureMode(), false);
                    return;
                }
                return;
        }
    }

    private static boolean isParentAdded(FragmentManager fragmentManager) {
        Fragment parent = fragmentManager.getParent();
        return parent == null || parent.isAdded() && isParentAdded(parent.getParentFragmentManager());
    }
}
