/*
 * Callback of LoadImage; FCMController looks up its image by the URL it asked for.
 */
package engine.app.fcm.imageparser;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Gets the images LoadImage could load, by URL. */
public interface ImageDownloader {
    void onComplete(HashMap<String, Bitmap> bitmaps);
}
