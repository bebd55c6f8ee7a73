/*
 * Click, long-click and position-change callbacks for list items; a click passes its position as a
 * String, the other two as an int.
 */
package engine.app.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    void onItemClick(View view, String position);

    void onItemLongClick(View view, int position);

    void onPositionChanged(int position);
}
