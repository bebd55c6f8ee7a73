/*
 * Robolectric test that FragmentManagerConsumer reaches fragments hosted by a real
 * FragmentActivity: mode 0 passes a Configuration through as onConfigurationChanged, and mode 1
 * turns a trim-memory level into onLowMemory at the complete level only.
 */
package androidx.fragment.app;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentManagerConsumerTest {

    /**
     * Records the last configuration and counts low-memory calls, so the assertions can see
     * exactly what was forwarded.
     */
    public static class RecordingFragment extends Fragment {
        Configuration config;
        int lowMemory;

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            config = newConfig;
        }

        @Override
        public void onLowMemory() {
            lowMemory++;
        }
    }

    @Test
    public void forwardsConfigurationAndOnlyTheCompleteTrimLevel() {
        FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        RecordingFragment fragment = new RecordingFragment();
        // commitNow attaches the fragment synchronously, so it is registered with the manager
        // before either consumer dispatches.
        manager.beginTransaction().add(fragment, "f").commitNow();

        Configuration config = new Configuration();
        new FragmentManagerConsumer(manager, 0).accept(config);
        // The very same Configuration object must arrive, not just an equal one.
        assertEquals(config, fragment.config);

        FragmentManagerConsumer trim = new FragmentManagerConsumer(manager, 1);
        // A background trim is below the complete level and must leave the count at 0.
        trim.accept(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertEquals(0, fragment.lowMemory);
        trim.accept(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        // The complete level produces exactly one low-memory call.
        assertEquals(1, fragment.lowMemory);
    }
}
