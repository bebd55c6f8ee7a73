/*
 * Gson fields of one campaign item. All are kept as the JSON's strings except is_large, and
 * nothing here checks their form.
 */
package engine.app.campaign.response;

/**
 * One campaign item: type URL, DEEPLINK or ADS (addId BANNER, N_L, N_M or N_S); large, or small
 * with format "text" (a card) or another (an image banner). Colours are "#RRGGBB" strings.
 */
public class Redirection {
    public String priority;
    public String type;
    public String addId;
    /**
     * Gson leaves this false when the key is absent.
     */
    public boolean is_large;
    public String format;
    public String imageUrl;
    public String clickurl;
    public String pageId;
    /**
     * Kept as the raw string; whoever draws the item must parse it as a colour.
     */
    public String layout_bgcolor;
    public String header_text;
    public String header_text_color;
    public String footer_text;
    public String footer_text_color;
    public String button_text;
    public String button_color;
    public String button_text_color;
}
