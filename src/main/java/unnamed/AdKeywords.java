/*
 * Caches the comma-separated ad keywords read from private preferences; prepare must run first, or
 * keywords returns null.
 */
package unnamed;

import android.content.Context;

/** The ad request keywords (comma-separated), kept in the preferences cdo_ad_keywords. */
public final class AdKeywords {
    private static String keywords;

    /** Reads the stored keywords. */
    public static void prepare(Context context) {
        keywords = context.getSharedPreferences("cdo_ad_keywords", Context.MODE_PRIVATE).getString("keywords", null);
    }

    /**
     * Returns the cached value without reading the context, so a later change to the preferences
     * shows only after the next prepare.
     */
    public static String keywords(Context context) {
        return keywords;
    }
}
