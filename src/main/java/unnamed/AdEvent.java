/*
 * Immutable record of one ad event: the provider and event name, the error code and message when
 * it failed, the ad unit, the waterfall, and the id of the loader that reported it.
 */
package unnamed;

/** One ad event, as the loaders hand it to GDK.g. */
public class AdEvent {
    public final String provider;
    public final String event;
    /**
     * Boxed, so an event that is not a failure can carry null here.
     */
    public final Integer errorCode;
    public final String errorMessage;
    public final String adUnitId;
    public final String waterfall;
    public final int loaderId;

    public AdEvent(String provider, String event, Integer errorCode, String errorMessage, String adUnitId, String waterfall, int loaderId) {
        this.provider = provider;
        this.event = event;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.adUnitId = adUnitId;
        this.waterfall = waterfall;
        this.loaderId = loaderId;
    }
}
