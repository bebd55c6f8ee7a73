/*
 * Holds one provider id and the ad unit id used to load from it.
 */
package engine.app.server.v4;

/** One entry of a provider list: which network and its ad unit id. */
public class AdsProviders {
    public String provider_id;
    public String ad_id;
}
