/*
 * Two callbacks reporting that an update became ready or failed.
 */
package engine.app.listener;

public interface InAppUpdateListener {
    void onUpdateReady();

    void onUpdateFailed();
}
