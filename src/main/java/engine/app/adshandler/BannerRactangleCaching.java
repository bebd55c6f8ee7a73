/*
 * A centred LinearLayout that carries the rectangle banner, so the loaded ad can move whole
 * between screens' containers.
 */
package engine.app.adshandler;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/** Holds the loaded rectangle banner so AHandler can hand it to the next screen. */
public class BannerRactangleCaching extends LinearLayout {
    public BannerRactangleCaching(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
