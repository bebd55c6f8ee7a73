package engine.app.server.v2;

/** A launch count on which the launch full ad shows once. */
public class LaunchNonRepeatCount {
    public String launch_full;
}
