package engine.app.rest.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

/**
 * Request body whose fields Gson writes under their SerializedName keys. The constructor sets
 * every one of its sixteen fields. App version, OS version, device model, launch count, country
 * and screen size come from RestUtils, and the unique id comes from GCMPreferences. Product, page,
 * experiment and purchase values are copied straight from the arguments, and app id and os are set
 * to fixed strings.
 */
public class InAppReportingRequest {

    @SerializedName("app_id")
    public String appID;
    @SerializedName("product_id")
    public String product_id;
    @SerializedName("version")
    public String version;

    @SerializedName("osversion")
    public String osVersion;
    @SerializedName("dversion")
    public String deviceVersion;
    @SerializedName("unique_id")
    public String unique_id;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("country")
    public String country;
    @SerializedName("screen")
    public String screen;

    @SerializedName("os")
    public String os;


    @SerializedName("page_id")
    public String page_id;

    @SerializedName("experiment_type")
    public String experiment_type;
    @SerializedName("experiment_banner")
    public String experiment_banner;


    @SerializedName("experiment_banner_id")
    public String experiment_banner_id;



    @SerializedName("purchase_type")
    public String purchase_type;


    @SerializedName("experiment_id")
    public String experiment_id;




    /**
     * Arguments do not line up with field names: type fills purchase_type, banner_title fills
     * experiment_banner and exp_id fills experiment_id, so a caller must pass them in this order.
     */
    public InAppReportingRequest(Context context, String productID, String pageId, String experiment_banner_id, String experiment_type, String exp_id, String type,String banner_title) {
        appID = "your-app-id";
        this.product_id=productID;
        this.version = RestUtils.getAppVersion(context);
        this.osVersion = RestUtils.getOsVersion();
        this.deviceVersion = RestUtils.getDeviceModel();
        this.unique_id = new GCMPreferences(context).getUniqueId();
        // Launch count is stored as a String, like every other field in this body.
        this.launchCount = RestUtils.getLaunchCount();
        this.country = RestUtils.getCountry(context);
        this.screen = RestUtils.getScreenSize(context);

        this.page_id=pageId;
        this.experiment_id=exp_id;
        this.purchase_type=type;
        this.experiment_banner_id=experiment_banner_id;
        this.experiment_type=experiment_type;
        this.experiment_banner=banner_title;
        // The os value is always the fixed string "1", whatever the device reports.
        this.os="1";
    }
}
