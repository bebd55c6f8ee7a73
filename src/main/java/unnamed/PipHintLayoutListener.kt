/*
 * Turns a view's layout passes into a stream of its visible rectangles, sent through the producer
 * scope's channel.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.channels.ProducerScope

/**
 * Pushes the view's visible bounds in the window into the producer scope's channel on layout.
 */
class PipHintLayoutListener(@JvmField val scope: ProducerScope<Rect>) : View.OnLayoutChangeListener {

    /**
     * All four edges equal to the previous layout means no send, e.g. two layouts at 0,0,100,50 in
     * a row send one rect.
     */
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only emit when the view bounds actually changed
        if (!(left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom)) {
            // A pure move changes left and right together, so it also emits.
            val bounds = Rect()
            // Fills bounds in place with the visible part of the view, in the coordinates of its
            // window's root view.
            view.getGlobalVisibleRect(bounds)
            // A closed channel drops the value (its collector is gone) instead of throwing.
            scope.trySend(bounds)
        }
    }
}
