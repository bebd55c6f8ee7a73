/*
 * Holds the engine's whole config in static fields that other classes read. parseDefaults loads
 * the shipped JSON asset and passes it to parse, which copies each key it finds into its field and
 * leaves the others; array keys become Gson lists of the model classes. setPurchases turns owned
 * product ids into the plan flags, and the premium and ads-free checks read only those flags.
 */
package engine.app.server.v2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import engine.app.PrintLog;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.response.CampaignResponse;
import engine.app.listener.onParseDefaultValueListener;
import engine.app.server.v4.AdsProviders;

/**
 * The engine's config: the defaults shipped in assets/engine_config.json, read by parse, which
 * takes any answer of that form. Plan flags are set from the purchases billing reports.
 */
public class Slave {
    /**
     * Asset file name of the shipped defaults.
     */
    public static final String DEFAULT_CONFIG = "engine_config.json";

    /**
     * Each list starts empty, so a chain over it fails at once until the config is parsed. parse
     * swaps in a new list rather than filling this one.
     */
    public static ArrayList<AdsProviders> bannerLargeProviders = new ArrayList<>();
    public static ArrayList<AdsProviders> bannerRectangleProviders = new ArrayList<>();
    public static ArrayList<AdsProviders> nativeMediumProviders = new ArrayList<>();
    public static ArrayList<AdsProviders> fullAdsProviders = new ArrayList<>();
    public static ArrayList<AdsProviders> rewardedVideoProviders = new ArrayList<>();
    /**
     * The ids start empty and keep their value when a parse lacks the key.
     */
    public static String admobBannerLargeId = "";
    public static String ADMOB_BANNER_ID_RECTANGLE = "";
    public static String admobNativeMediumId = "";
    public static String applovinAppOpenId = "";

    /**
     * Launch counts on which the launch full ad shows, each held as a string.
     */
    public static ArrayList<LaunchNonRepeatCount> LAUNCH_NON_REPEAT_COUNT = new ArrayList<>();
    /**
     * Kept as the config's string, with no parsing here; a number in the JSON becomes its text, so
     * 3 becomes "3".
     */
    public static String LAUNCH_REPEAT_FULL_ADS = "";
    public static String RULE_LIMIT = "";
    public static String INAPP_SHOW_COUNT = "";
    public static String INAPP_SHOW_AFTER_LAUNCH = "";
    public static String INAPP_BILLING_PUBLIC_KEY = "";
    public static String DISCOUNT_STATUS = "";
    public static String DISCOUNT_TYPE = "";
    /**
     * The plans in config order; setPurchases maps owned ids to flags through them.
     */
    public static ArrayList<Billing> billingList = new ArrayList<>();

    /**
     * All false until setPurchases runs, so until the purchase check answers, every user counts as
     * having no plan and gets ads.
     */
    public static boolean IS_PRO, IS_WEEKLY, IS_MONTHLY, IS_QUARTERLY, IS_HALF_YEARLY, IS_YEARLY;
    /**
     * isPremium mirrors IS_PRO; isSubscribed is true for any subscription plan.
     */
    public static boolean isPremium, isSubscribed;

    /** Parses the shipped defaults once, then tells the listener. */
    public static void parseDefaults(Context context, onParseDefaultValueListener listener) {
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream in = context.getAssets().open(DEFAULT_CONFIG)) {
            // The \A delimiter matches only the start of input, so next returns the whole file as
            // one token; an empty asset makes next throw, and the catch below takes it.
            parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // A missing asset or bad JSON is only logged; the fields keep their values and the
            // listener is still told.
            PrintLog.print("Slave defaults " + e);
        }
        // A null listener is allowed.
        if (listener != null) listener.onParsed();
    }

    /** Takes the values the answer holds; keys it lacks keep their values. */
    public static void parse(String json) throws JSONException {
        // A malformed answer throws JSONException here, before any field changes.
        JSONObject o = new JSONObject(json);
        // A present key replaces the whole list; old entries are not merged in.
        bannerLargeProviders = list(o, "banner_large_providers", AdsProviders.class, bannerLargeProviders);
        bannerRectangleProviders = list(o, "banner_rectangle_providers", AdsProviders.class, bannerRectangleProviders);
        nativeMediumProviders = list(o, "native_medium_providers", AdsProviders.class, nativeMediumProviders);
        fullAdsProviders = list(o, "full_ads_providers", AdsProviders.class, fullAdsProviders);
        rewardedVideoProviders = list(o, "rewarded_video_providers", AdsProviders.class, rewardedVideoProviders);
        // The campaign list, in CampaignResponse's form, for the campaign screen and the in-house ads.
        if (o.has("redirection")) {
            // The whole answer is read as CampaignResponse, whose field matches the redirection
            // key, and Gson ignores the other keys. Without the key, the previous campaign list
            // stays.
            CampaignHandler.instance.campaignResponse = new Gson().fromJson(json, CampaignResponse.class);
        }
        LAUNCH_NON_REPEAT_COUNT = list(o, "launch_non_repeat_count", LaunchNonRepeatCount.class, LAUNCH_NON_REPEAT_COUNT);
        billingList = list(o, "billing", Billing.class, billingList);
        admobBannerLargeId = o.optString("admob_banner_large_id", admobBannerLargeId);
        ADMOB_BANNER_ID_RECTANGLE = o.optString("admob_banner_rectangle_id", ADMOB_BANNER_ID_RECTANGLE);
        admobNativeMediumId = o.optString("admob_native_medium_id", admobNativeMediumId);
        applovinAppOpenId = o.optString("applovin_app_open_id", applovinAppOpenId);
        LAUNCH_REPEAT_FULL_ADS = o.optString("launch_repeat_full_ads", LAUNCH_REPEAT_FULL_ADS);
        RULE_LIMIT = o.optString("rule_limit", RULE_LIMIT);
        INAPP_SHOW_COUNT = o.optString("inapp_show_count", INAPP_SHOW_COUNT);
        INAPP_SHOW_AFTER_LAUNCH = o.optString("inapp_show_after_launch", INAPP_SHOW_AFTER_LAUNCH);
        INAPP_BILLING_PUBLIC_KEY = o.optString("inapp_billing_public_key", INAPP_BILLING_PUBLIC_KEY);
        DISCOUNT_STATUS = o.optString("discount_status", DISCOUNT_STATUS);
        DISCOUNT_TYPE = o.optString("discount_type", DISCOUNT_TYPE);
    }

    private static <T> ArrayList<T> list(JSONObject o, String key, Class<T> type, ArrayList<T> old) {
        JSONArray a = o.optJSONArray(key);
        // A key whose value is not an array also gives null here and keeps the old list. TypeToken
        // gives Gson the element class that generic erasure would otherwise hide.
        return a == null ? old : new Gson().fromJson(a.toString(), TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /** Sets the plan flags from the product ids of the verified purchases. */
    public static void setPurchases(List<String> productIds) {
        // All flags are cleared first, so a plan no longer owned loses its flag on the next call.
        IS_PRO = IS_WEEKLY = IS_MONTHLY = IS_QUARTERLY = IS_HALF_YEARLY = IS_YEARLY = false;
        for (Billing b : billingList) {
            // A plan without a type, or one whose product id is not among the owned ids, sets
            // nothing.
            if (b.billing_type == null || !productIds.contains(b.product_id)) continue;
            // Types match exactly, case included, and an unknown type sets no flag. If the owned
            // ids hold the product id of a plan typed monthly, IS_MONTHLY is set and isSubscribed
            // becomes true.
            switch (b.billing_type) {
                case "pro": IS_PRO = true; break;
                case "weekly": IS_WEEKLY = true; break;
                case "monthly": IS_MONTHLY = true; break;
                case "quarterly": IS_QUARTERLY = true; break;
                case "halfYear": IS_HALF_YEARLY = true; break;
                case "yearly": IS_YEARLY = true; break;
            }
        }
        isPremium = IS_PRO;
        isSubscribed = IS_WEEKLY || IS_MONTHLY || IS_QUARTERLY || IS_HALF_YEARLY || IS_YEARLY;
    }

    public static boolean hasPurchased(Context context) {
        // The context is not read; the answer comes from the flags the last setPurchases call set.
        return isPremium || isSubscribed;
    }

    /** The free plan is the one without a purchase. */
    public static boolean isFreePlanActive(Context context) {
        return !hasPurchased(context);
    }

    public static boolean isAdsFree(Context context) {
        // Any owned plan, one-off or subscription, turns ads off; AHandler checks this before
        // every load.
        return hasPurchased(context);
    }
}
