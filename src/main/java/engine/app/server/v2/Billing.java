/*
 * Gson target for one plan of the config's billing array. Gson keeps these defaults for keys the
 * plan lacks, so those strings are empty rather than null.
 */
package engine.app.server.v2;

/** A plan of the plan screens, from the engine's config. */
public class Billing {
    /**
     * "pro" makes the plan an in-app product and sets IS_PRO; every other type is a subscription.
     */
    public String billing_type;
    public String product_id = "";
    public String product_price = "";
    public String pre_product_price = "";
    public String product_offer_text = "";
    public String product_offer_sub_text = "";
    public String details_description = "";
    public String iap_product_trial_des = "";
    public String product_offer_src;
    public boolean product_offer_status;
}
