/*
 * Tests of the two campaign screens. CampaignAllActivity builds one view per redirection in the
 * config parsed into Slave, choosing each view's layout from the entry's size and format and
 * opening a URL entry on click. AdPromptActivity shows a native ad between header and footer texts
 * taken from the intent extras.
 */
package engine.app.campaign;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;

import engine.app.campaign.utils.AdPromptActivity;
import engine.app.campaign.utils.CampaignAllActivity;
import engine.app.campaign.utils.R;
import engine.app.server.v2.Slave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignAllActivityTest {

    /** The campaigns come in the engine's config answer. */
    @Test
    public void eachRedirectionGetsTheLayoutForItsSizeAndFormat() throws Exception {
        // In order: a large URL image, a DEEPLINK text entry, a small URL image and an ADS text
        // entry. Their size and format choose the layouts checked below.
        Slave.parse("{\"redirection\": ["
                + "{\"type\": \"URL\", \"is_large\": true, \"format\": \"image\", \"clickurl\": \"https://example.com/image\"},"
                + "{\"type\": \"DEEPLINK\", \"format\": \"text\", \"header_text\": \"Header\", \"button_color\": \"#FF0000\"},"
                + "{\"type\": \"URL\", \"format\": \"image\", \"clickurl\": \"https://example.com/small\"},"
                + "{\"type\": \"ADS\", \"format\": \"text\", \"addId\": \"N_M\"}]}");
        CampaignAllActivity activity = Robolectric.buildActivity(CampaignAllActivity.class,
                new Intent().putExtra("_header", "Top").putExtra("_footer", "Bottom")).setup().get();

        LinearLayout container = activity.findViewById(R.id.container);
        // One child per redirection, in config order.
        assertEquals(4, container.getChildCount());
        assertEquals(R.id.campaign_large, container.getChildAt(0).getId());
        assertEquals(R.id.small_campaign_layout, container.getChildAt(1).getId());
        assertEquals(R.id.campaign_small_banner_layout, container.getChildAt(2).getId());
        // The second child carries the item margin on its left, while the fourth has none.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.campaign_item_margin);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) container.getChildAt(1).getLayoutParams()).leftMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) container.getChildAt(3).getLayoutParams()).leftMargin);

        // Clicking the large URL campaign opens its clickurl with ACTION_VIEW.
        container.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/image", opened.getDataString());
    }

    @Test
    public void adPromptShowsTheNativeAdAndHidesAnNaHeader() {
        // A header of "NA" hides the header text, and the footer extra appears in the top text.
        AdPromptActivity activity = Robolectric.buildActivity(AdPromptActivity.class,
                new Intent().putExtra("_header", "NA").putExtra("_footer", "Sponsored")).setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_parent)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_header_text).getVisibility());
        assertEquals("Sponsored", ((TextView) activity.findViewById(R.id.camp_header_top_text)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageView).getVisibility());
    }
}
