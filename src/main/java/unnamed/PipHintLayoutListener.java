package unnamed;

import android.graphics.Rect;
import android.view.View;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Pushes the view's visible bounds in the window into the producer scope's channel on layout.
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
            Rect position = new Rect();
            view.getGlobalVisibleRect(position);
            channel.offer(position);
        }
    }
}
