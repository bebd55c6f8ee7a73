package engine.app.campaign;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;

import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.response.Redirection;
import engine.app.campaign.utils.AdPromptActivity;
import engine.app.campaign.utils.CampaignAllActivity;
import engine.app.campaign.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CampaignAllActivityTest {

    static Redirection item(String type, boolean large, String format) {
        Redirection r = new Redirection();
        r.type = type;
        r.is_large = large;
        r.format = format;
        r.clickurl = "https://example.com/" + format;
        r.header_text = "Header";
        r.button_color = "#FF0000";
        return r;
    }

    @Test
    public void eachRedirectionGetsTheLayoutForItsSizeAndFormat() {
        CampaignResponse response = new CampaignResponse();
        response.redirection = Arrays.asList(item("URL", true, "image"), item("DEEPLINK", false, "text"),
                item("URL", false, "image"), item("ADS", false, "text"));
        response.redirection.get(3).addId = "N_M";
        CampaignHandler.instance.campaignResponse = response;
        CampaignAllActivity activity = Robolectric.buildActivity(CampaignAllActivity.class,
                new Intent().putExtra("_header", "Top").putExtra("_footer", "Bottom")).setup().get();

        LinearLayout container = activity.findViewById(R.id.container);
        assertEquals(4, container.getChildCount());
        assertEquals(R.id.campaign_large, container.getChildAt(0).getId());
        assertEquals(R.id.small_campaign_layout, container.getChildAt(1).getId());
        assertEquals(R.id.campaign_small_banner_layout, container.getChildAt(2).getId());
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.campaign_item_margin);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) container.getChildAt(1).getLayoutParams()).leftMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) container.getChildAt(3).getLayoutParams()).leftMargin);

        container.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/image", opened.getDataString());
    }

    @Test
    public void adPromptShowsTheNativeAdAndHidesAnNaHeader() {
        AdPromptActivity activity = Robolectric.buildActivity(AdPromptActivity.class,
                new Intent().putExtra("_header", "NA").putExtra("_footer", "Sponsored")).setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_parent)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_header_text).getVisibility());
        assertEquals("Sponsored", ((TextView) activity.findViewById(R.id.camp_header_top_text)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageView).getVisibility());
    }
}
