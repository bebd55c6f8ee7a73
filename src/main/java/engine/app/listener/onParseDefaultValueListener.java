/*
 * Called by Slave.parseDefaults after its parse attempt, even when that attempt failed.
 */
package engine.app.listener;

public interface onParseDefaultValueListener {
    void onParsed();
}
