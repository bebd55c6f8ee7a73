/*
 * Shows one large native ad from AHandler.getInstance() on a screen with no title bar, framed by
 * an optional header, footer and icon taken from the launching intent's extras. The header and
 * footer are hidden when their extra is empty or "na". The icon is visible only when "_is_icon" is
 * true. Leaving the screen calls destroy on the ad handler.
 */
package engine.app.campaign.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;

public class AdPromptActivity extends AppCompatActivity {
    public AHandler adsHandler;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ad_layout);

        // Acquire and release the CampaignHandler lock before continuing
        synchronized (CampaignHandler.class) {
        }

        adsHandler = AHandler.getInstance();
        LinearLayout adParent = findViewById(R.id.ad_parent);
        // The native view is placed inside ad_parent before the extras are read, so the ad appears
        // even when no extras are passed.
        View nativeAdView = adsHandler.getNativeLarge(this);
        adParent.addView(nativeAdView);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                // When extras exist, both "_header" and "_footer" must be present, because the
                // checks below call equalsIgnoreCase on them directly.
                String adHeader = intent.getExtras().getString("_header");
                String adFooter = intent.getExtras().getString("_footer");
                // getBoolean returns false for a missing key, which leaves the icon invisible.
                boolean isIcon = intent.getExtras().getBoolean("_is_icon");
                TextView footerText = findViewById(R.id.camp_header_top_text);
                TextView adHeaderText = findViewById(R.id.ad_header_text);
                ImageView trackingIcon = findViewById(R.id.imageView);
                // An empty value or "na" in any case, such as "NA", hides the view with GONE, so
                // it takes no space in the layout.
                if (adHeader.equalsIgnoreCase("") || adHeader.equalsIgnoreCase("na")) {
                    adHeaderText.setVisibility(View.GONE);
                } else {
                    adHeaderText.setText(adHeader);
                }
                if (adFooter.equalsIgnoreCase("") || adFooter.equalsIgnoreCase("na")) {
                    footerText.setVisibility(View.GONE);
                } else {
                    footerText.setText(adFooter);
                }
                if (isIcon) {
                    trackingIcon.setVisibility(View.VISIBLE);
                } else
                    trackingIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        AHandler.getInstance().destroy();
        super.onDestroy();
    }
}
