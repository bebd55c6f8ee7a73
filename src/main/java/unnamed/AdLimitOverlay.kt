/*
 * Covers a frame with a full-size view 30 ms after the call and records a stat when it is shown
 * and on each tap; because the overlay is added last and is clickable, it sits above the frame's
 * earlier children and takes taps in its area, so they reach only its stat listener.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.calldorado.CalldoradoApplication
import com.calldorado.stats.StatsReceiver

object AdLimitOverlay {
    @JvmStatic
    fun showLimitOverlay(context: Context, frameLayout: FrameLayout) {
        frameLayout.postDelayed(Runnable {
            val showColor: Boolean = CalldoradoApplication.getInstance(context).configs.d().g()
            val color: Int = if (!showColor) Color.TRANSPARENT else Color.parseColor("#60FF8166")
            val overlay = View(context)
            // The size is read when the runnable runs, not at call time; a frame not yet laid out
            // by then gives 0 by 0.
            val layoutParams = FrameLayout.LayoutParams(frameLayout.width, frameLayout.height)
            overlay.setBackgroundColor(color)
            overlay.setOnClickListener(OverlayClickListener(context))
            frameLayout.addView(overlay, layoutParams)
            StatsReceiver.h(context, "ad_limit_overlay_show")
        }, 30)
    }

    private class OverlayClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(v: View) {
            StatsReceiver.h(context, "ad_limit_overlay_click")
        }
    }
}
