/*
 * Four string fields that stay null until they are set.
 */
package engine.app.rest.request;

/**
 * Body of a request to the engine's server; EngineApiController fills it.
 */
public class DataRequest {
    public String app_id;
    public String unique_id;
    public String version;
    public String noti_id;
}
