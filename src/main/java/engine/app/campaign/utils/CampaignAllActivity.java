/*
 * Builds a vertical list of campaign entries from the Redirection list in
 * CampaignHandler.instance.campaignResponse, adding one view per entry in list order. Each entry's
 * is_large, type and format pick a template: a large image, a small text card with a button, a
 * small banner image, or an ad view from AHandler chosen by addId. URL entries open clickurl
 * through CampaignConstant.openUrl when clicked, and DEEPLINK clicks only run a null check. A
 * header, footer and icon come from the intent extras, the toolbar's Up arrow closes the screen,
 * and onDestroy destroys the ad handler.
 */
package engine.app.campaign.utils;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignConstant;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.response.CampaignResponse;
import engine.app.campaign.response.Redirection;

import java.util.List;
import java.util.Objects;

public class CampaignAllActivity extends AppCompatActivity {
    public TextView headerView, footerView;
    public LayoutInflater inflater;
    public AHandler adHandler;
    /**
     * Holds this activity so anonymous listeners and getDimensionPx can use it as a Context. It is
     * set in onCreate, so getDimensionPx only works after that point.
     */
    public CampaignAllActivity activity;
    public CampaignHandler campaignHandler;
    /**
     * Screen width in pixels, used to size large campaign images.
     */
    public int width;
    public CampaignConstant campaignConstant;
    /**
     * Refers to the same list object as campaignResponse.redirection, not a copy.
     */
    public List<Redirection> redirections;
    public LinearLayout container;
    public ImageView iconView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_all);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because the toolbar was installed on the line above, so these
        // calls have a non-null target.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the point with the display's usable size in pixels, and only x is kept.
        display.getSize(size);
        width = size.x;
        adHandler = AHandler.getInstance();
        activity = this;
        campaignConstant = new CampaignConstant(this);
        inflater = LayoutInflater.from(activity);
        container = findViewById(R.id.container);

        // Acquire and release the CampaignHandler lock before reading the instance
        synchronized (CampaignHandler.class) {
        }
        // CampaignHandler.instance must be non-null by now, because its campaignResponse is read
        // below without a check.
        campaignHandler = CampaignHandler.instance;

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                // Unlike the ad prompt screen, these values go to setText unchanged, with no
                // hiding for empty or "na".
                String adHeader = intent.getExtras().getString("_header");
                String adFooter = intent.getExtras().getString("_footer");
                boolean isIcon = intent.getExtras().getBoolean("_is_icon");
                footerView = findViewById(R.id.camp_header_top_text);
                headerView = findViewById(R.id.ad_header_text);
                iconView = findViewById(R.id.imageView);
                headerView.setText(adHeader);
                footerView.setText(adFooter);
                if (isIcon) {
                    iconView.setVisibility(View.VISIBLE);
                } else
                    iconView.setVisibility(View.INVISIBLE);
            }
        }
        // If there is no response or no redirection list, nothing is added and only the toolbar,
        // header and footer show.
        CampaignResponse response = campaignHandler.campaignResponse;
        List<Redirection> redirectionList = null;
        if (response != null)
            redirectionList = response.redirection;
        if (redirectionList != null) {
            if (response != null)
                redirectionList = response.redirection;
            redirections = redirectionList;
            // Entries are logged and then shown in list order. No sorting by priority happens
            // here.
            for (Redirection redirection : redirectionList) {
                System.out.println("147 prio all prio " + redirection.priority + " " + redirection.type + " " + redirection.addId);
            }
            int count = redirections.size();
            for (int i = 0; i < count; i++) {
                View view = null;
                // Template choice: large and not ADS gives a large image; large and ADS gives an
                // ad by addId; small, not ADS and format "text" gives a text card; small, not ADS
                // and any other format gives a banner image; small and ADS gives an ad by addId.
                if (redirections.get(i).is_large) {
                    // Large template
                    if (!redirections.get(i).type.equalsIgnoreCase("ADS")) {
                        Redirection redirection = redirections.get(i);
                        // Show large campaign component
                        view = inflater.inflate(R.layout.campaign_section_large, null);
                        ImageView campaignLarge = view.findViewById(R.id.campaign_large);
                        if (redirection.imageUrl != null && !redirection.imageUrl.equalsIgnoreCase("")) {
                            // The width is the screen width minus the margin on each side. For
                            // example, a 1080px screen with a 48px margin gives 1080 - 48 - 48 =
                            // 984px. getDimensionPx truncates each value.
                            int imageWidth = (width - (getDimensionPx(R.dimen.default_left_margin)) - getDimensionPx(R.dimen.default_left_margin));
                            int imageHeight = getDimensionPx(R.dimen.H_215);

                            // Picasso shows the placeholder until the download finishes, then
                            // scales the image to exactly imageWidth by imageHeight. With no
                            // imageUrl the ImageView keeps whatever the layout gives it.
                            Picasso.get().load(redirection.imageUrl)
                                    .resize(imageWidth, imageHeight)
                                    .placeholder(R.drawable.location_icon)
                                    .into(campaignLarge);
                        }
                        // The listener captures this iteration's redirection, so each image opens
                        // its own entry's clickurl. Types other than URL and DEEPLINK do nothing
                        // on click.
                        campaignLarge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (redirection.type.equalsIgnoreCase("URL")) {
                                    campaignConstant.openUrl(activity, redirection.clickurl);
                                } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
                                    // Deep links need no action here
                                    Objects.requireNonNull(campaignConstant);
                                }
                            }
                        });
                    } else {
                        // Show native adv components
                        Redirection redirection = redirections.get(i);
                        System.out.println("0621 floating " + redirection.addId);
                        // addId is matched without regard to case. In this large branch "N_S"
                        // gives a banner view, and an unmatched addId leaves view null, so the
                        // entry is skipped.
                        if (redirection.addId.equalsIgnoreCase("BANNER")) {
                            view = adHandler.getBannerView(activity);
                        } else if (redirection.addId.equalsIgnoreCase("N_L")) {
                            view = adHandler.getNativeLarge(activity);
                        } else if (redirection.addId.equalsIgnoreCase("N_M")) {
                            view = adHandler.getNativeMedium(activity);
                        } else if (redirection.addId.equalsIgnoreCase("N_S")) {
                            view = adHandler.getBannerView(activity);
                        }
                    }
                } // End large template
                else {
                    if (!redirections.get(i).type.equalsIgnoreCase("ADS")) {
                        // Small banner template
                        if (redirections.get(i).format.equalsIgnoreCase("text")) {
                            Redirection redirection = redirections.get(i);
                            view = inflater.inflate(R.layout.campaign_section_small, null);
                            CardView rootLayout = view.findViewById(R.id.small_campaign_layout);
                            if (redirection.layout_bgcolor != null && !redirection.layout_bgcolor.equalsIgnoreCase("")) {
                                // Color.parseColor expects a value such as "#RRGGBB" or
                                // "#AARRGGBB" and throws IllegalArgumentException for text it
                                // cannot parse. The same holds for every color field below.
                                rootLayout.setCardBackgroundColor(Color.parseColor(redirection.layout_bgcolor));
                            }

                            TextView headerText = view.findViewById(R.id.small_text);
                            TextView footerText = view.findViewById(R.id.small_small_text);
                            ImageView icon = view.findViewById(R.id.small_icon);
                            Button actionButton = view.findViewById(R.id.button);
                            // A new drawable is made for each card, so buttons never share a
                            // background. The 8f radius is in pixels.
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setCornerRadius(8f);

                            // Set header text
                            if (redirection.header_text != null && !redirection.header_text.equalsIgnoreCase("")) {
                                headerText.setText(redirection.header_text);
                            }

                            // set header text color
                            if (redirection.header_text_color != null && !redirection.header_text_color.equalsIgnoreCase("")) {
                                headerText.setTextColor(Color.parseColor(redirection.header_text_color));
                            }

                            // set footer text
                            if (redirection.footer_text != null && !redirection.footer_text.equalsIgnoreCase("")) {
                                footerText.setText(redirection.footer_text);
                            }

                            // set footer text color
                            if (redirection.footer_text_color != null && !redirection.footer_text_color.equalsIgnoreCase("")) {
                                footerText.setTextColor(Color.parseColor(redirection.footer_text_color));
                            }

                            // set image url
                            if (redirection.imageUrl != null && !redirection.imageUrl.equalsIgnoreCase("")) {
                                Picasso.get().load(redirection.imageUrl).into(icon);
                            }

                            // set button text
                            if (redirection.button_text != null && !redirection.button_text.equalsIgnoreCase("")) {
                                actionButton.setText(redirection.button_text);
                            }

                            // set button background color
                            if (redirection.button_color != null && !redirection.button_color.equalsIgnoreCase("")) {
                                drawable.setColor(Color.parseColor(redirection.button_color));
                            }
                            // The drawable is applied even when button_color is empty, so the
                            // button then gets rounded corners with no fill color.
                            actionButton.setBackground(drawable);

                            // set button text color
                            if (redirection.button_text_color != null && !redirection.button_text_color.equalsIgnoreCase("")) {
                                actionButton.setTextColor(Color.parseColor(redirection.button_text_color));
                            }
                            // The button and the whole card run the same click logic. Here a null
                            // clickurl or pageId is skipped instead of passed on.
                            actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (redirection.type.equalsIgnoreCase("URL")) {
                                        if (redirection.clickurl != null) {
                                            campaignConstant.openUrl(activity, redirection.clickurl);
                                        }
                                    } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
                                        if (redirection.pageId != null) {
                                            // Deep links need no action here
                                            Objects.requireNonNull(campaignConstant);
                                        }
                                    }
                                }
                            });
                            rootLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (redirection.type.equalsIgnoreCase("URL")) {
                                        if (redirection.clickurl != null) {
                                            campaignConstant.openUrl(activity, redirection.clickurl);
                                        }
                                    } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
                                        if (redirection.pageId != null) {
                                            // Deep links need no action here
                                            Objects.requireNonNull(campaignConstant);
                                        }
                                    }
                                }
                            });
                        } else {
                            // banner template
                            Redirection redirection = redirections.get(i);
                            // Banner template: a single clickable image filling the small banner
                            // layout, with no text or button.
                            view = inflater.inflate(R.layout.campaign_section_small_banner, null);
                            ImageView bannerImage = view.findViewById(R.id.camaign_small_banner);
                            RelativeLayout bannerLayout = view.findViewById(R.id.campaign_small_banner_layout);
                            System.out.println("please print prio " + redirection.priority);
                            if (redirection.imageUrl != null && !redirection.imageUrl.equalsIgnoreCase("")) {
                                Picasso.get().load(redirection.imageUrl).into(bannerImage);
                            }
                            bannerLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (redirection.type.equalsIgnoreCase("URL")) {
                                        campaignConstant.openUrl(activity, redirection.clickurl);
                                    } else if (redirection.type.equalsIgnoreCase("DEEPLINK")) {
                                        // Deep links need no action here
                                        Objects.requireNonNull(campaignConstant);
                                    }
                                }
                            });
                        }
                    } // End small banner template
                    else {
                        // ads view
                        Redirection redirection = redirections.get(i);
                        // In this small branch "N_S" gives a native medium view, while the large
                        // branch gives a banner for it.
                        if (redirection.addId.equalsIgnoreCase("BANNER")) {
                            view = adHandler.getBannerView(activity);
                        } else if (redirection.addId.equalsIgnoreCase("N_L")) {
                            view = adHandler.getNativeLarge(activity);
                        } else if (redirection.addId.equalsIgnoreCase("N_M")) {
                            view = adHandler.getNativeMedium(activity);
                        } else if (redirection.addId.equalsIgnoreCase("N_S")) {
                            view = adHandler.getNativeMedium(activity);
                        }
                    } // end ads section
                }
                // view stays null for an ADS entry whose addId matches none of the four codes, so
                // nothing is added for that entry.
                if (view != null) {
                    if (container != null) {
                        container.addView(view);
                        // Only URL and DEEPLINK entries get margins, so ad views keep their
                        // default spacing. Changing the params after addView still works, because
                        // the view holds this same params object and onCreate runs before the
                        // first layout pass.
                        if (redirections.get(i).type.equalsIgnoreCase("DEEPLINK") || redirections.get(i).type.equalsIgnoreCase("URL")) {
                            // getDimensionPixelSize rounds to whole pixels, while getDimensionPx
                            // truncates.
                            int margin = activity.getResources().getDimensionPixelSize(R.dimen.campaign_item_margin);
                            LinearLayout.LayoutParams linearLayoutParam = (LinearLayout.LayoutParams) view.getLayoutParams();
                            linearLayoutParam.setMargins(margin, margin, margin, margin);
                        }
                    }

                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Destroys the ad handler when this screen is destroyed, before the superclass teardown.
        AHandler.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's Up arrow enabled in onCreate. After finish() the
        // event still goes to the superclass, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts a dimension resource to pixels by casting the float from getDimension, which drops
     * the fraction; for example, 47.9 becomes 47. It uses the activity field, so it needs onCreate
     * to have set that field first.
     */
    public final int getDimensionPx(int id) {
        return (int) activity.getResources().getDimension(id);
    }
}
