/*
 * Builds ads from the app's own campaign data instead of an ad network. Each loader takes the
 * first campaign redirection of type URL that has a click URL. It inflates inhouse_native with
 * that entry's header text and optional image, and the view opens the click URL when tapped. With
 * no such entry it reports ADS_INHOUSE. All three public loaders produce the same view.
 */
package engine.app.serviceprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.q4u.internetblocker.R;

import engine.app.campaign.CampaignConstant;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.response.Redirection;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** The maker's own ads: the first URL campaign, shown in the in-house layout. */
public class InHouseAds {
    public void loadBannerLarge(Context context, AppAdsListener listener) {
        load(context, listener);
    }

    public void loadRectangleBanner(Context context, AppAdsListener listener) {
        load(context, listener);
    }

    public void loadNativeAdvanceSmall(Context context, AppAdsListener listener) {
        load(context, listener);
    }

    private void load(Context context, AppAdsListener listener) {
        Redirection entry = entry();
        if (entry == null) {
            listener.onAdEvent(AdsEnum.ADS_INHOUSE);
            return;
        }
        // Inflated against a throwaway LinearLayout with attachToRoot false, so the root gets
        // LinearLayout layout params but stays detached.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.inhouse_native, new LinearLayout(context), false);
        ((TextView) view.findViewById(R.id.inhouse_native_title)).setText(entry.header_text);
        // Glide runs only when there is a non-empty image URL; otherwise the icon keeps whatever
        // the layout sets.
        if (entry.imageUrl != null && !entry.imageUrl.isEmpty()) {
            Glide.with(context).load(entry.imageUrl).into((ImageView) view.findViewById(R.id.inhouse_native_icon));
        }
        view.setOnClickListener(v -> new CampaignConstant(context).openUrl(context, entry.clickurl));
        listener.onAdLoaded(view);
    }

    private static Redirection entry() {
        CampaignResponse response = CampaignHandler.instance.campaignResponse;
        // When there is no campaign response yet, there is no ad, and this is not treated as an
        // error.
        if (response == null || response.redirection == null) return null;
        for (Redirection r : response.redirection) {
            // The type is matched ignoring case, so "url" also qualifies; entries without a click
            // URL are skipped.
            if ("URL".equalsIgnoreCase(r.type) && r.clickurl != null) return r;
        }
        return null;
    }
}
