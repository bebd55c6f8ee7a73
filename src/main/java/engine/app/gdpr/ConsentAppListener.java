/*
 * A no-argument callback for when the consent step ends.
 */
package engine.app.gdpr;

public interface ConsentAppListener {
    void onConsentFinished();
}
