/*
 * Names the ad source in failure reports, such as the log line of AHandler's full-ad chain.
 */
package engine.app.enginev4;

/** The ad source that reported a failure. */
public enum AdsEnum {
    ADS_ADMOB, ADS_ADMOB_MEDIATION, ADS_APPLOVIN, ADS_APPLOVIN_MAX, ADS_APPNEXT, ADS_FACEBOOK, ADS_INHOUSE,
    FULL_ADS_APPLOVIN_MAX, APP_OPEN_ADS_APPLOVIN
}
