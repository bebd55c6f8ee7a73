package unnamed;

import android.view.View;

import androidx.activity.PipHintTrackerKt;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Pushes PipHintTrackerKt.a for the view into the producer scope's channel on layout.
 */
public final class PipHintLayoutListener implements android.view.View.OnLayoutChangeListener {
    public final ProducerScope scope;

    public PipHintLayoutListener(ProducerScope producerScope) {
        this.scope = producerScope;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SendChannel channel = this.scope;
        // Only emit when the view bounds actually changed
        if (!(left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom)) {
            // A pure move changes left and right together, so it also emits.
            channel.k(PipHintTrackerKt.a(view));
        }
    }
}
