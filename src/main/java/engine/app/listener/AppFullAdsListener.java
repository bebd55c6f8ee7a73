/*
 * Serializable callbacks for when an ad is shown or closed, or fails with its AdsEnum type and an
 * error string.
 */
package engine.app.listener;

import engine.app.enginev4.AdsEnum;

import java.io.Serializable;

public interface AppFullAdsListener  extends Serializable {
    void onAdClosed();
    void onAdFailed(AdsEnum adType, String error);
    void onAdShown();
}
