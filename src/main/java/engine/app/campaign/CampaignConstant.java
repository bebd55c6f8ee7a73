/*
 * Starts the view action for a campaign item's URL, letting the system pick the app that opens it.
 */
package engine.app.campaign;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Actions of the campaign items.
 */
public class CampaignConstant {
    /**
     * The context is not kept.
     */
    public CampaignConstant(Context context) {
    }

    /** Opens the URL in the app that views it, if there is one. */
    public final void openUrl(Context context, String url) {
        try {
            // When no app can open the URL, startActivity throws; the exception is caught and
            // printed, so the tap does nothing more.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            System.out.println("CampaignConstant.openUrl " + e);
        }
    }
}
