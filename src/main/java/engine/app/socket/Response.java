/*
 * Receives an EngineApiController answer with its responseId, or an error message and code.
 */
package engine.app.socket;

/** The answer to an EngineApiController request, on the main thread. */
public interface Response {
    void onResponse(Object object, int responseId);

    void onError(String message, int errorCode);
}
