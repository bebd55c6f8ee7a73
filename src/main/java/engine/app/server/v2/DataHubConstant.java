/*
 * Holds the launch count that the engine's classes share.
 */
package engine.app.server.v2;

public class DataHubConstant {
    /** This launch's number, counted from 1 by AHandler.initSplash. */
    public static int APP_LAUNCH_COUNT = 0;
}
