/*
 * Downloads images off the main thread and returns them as a map from URL to decoded bitmap.
 * Either constructor sets the URL list and an empty map. startLoading runs the download loop in
 * the background, then onPostExecute hands the filled map to the listener on the main thread.
 */
package engine.app.fcm.imageparser;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class LoadImage extends AsyncTask<Void, Object, Object> {

    public ArrayList<String> urls;
    public HashMap bitmaps;
    public ImageDownloader listener;

    public  LoadImage(Context context, String url, ImageDownloader listener) {
        this.listener = listener;
        this.bitmaps = new HashMap();
        urls = new ArrayList<>();
        urls.add(url);
    }

    public  LoadImage(Context context, ArrayList<String> urls, ImageDownloader listener) {
        this.listener = listener;
        this.bitmaps = new HashMap();
        this.urls = urls;
    }

    public final void startLoading() {
        // An AsyncTask executes only once, so calling this twice on one instance throws.
        this.execute();
    }

    @Override
    public final Object doInBackground(Void... params) {

        for (int j = 0; j < urls.size(); j++) {
            // A failing URL is skipped; the remaining ones are still loaded
            try {
                // Duplicate URLs are fetched once; the first result stays under that key.
                if (!bitmaps.containsKey(urls.get(j))) {
                    URL url = new URL(urls.get(j));
                    InputStream is = (InputStream) url.getContent();
                    try {
                        // decodeStream returns null for data it cannot decode, so values may be
                        // null.
                        bitmaps.put(urls.get(j), BitmapFactory.decodeStream(is));
                    } finally {
                        is.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Called even if every download failed; a URL missing from the map marks a failure.
        listener.onComplete(bitmaps);
    }
}
