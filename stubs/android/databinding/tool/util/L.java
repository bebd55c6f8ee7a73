package android.databinding.tool.util;

/** Stand-in for the data binding compiler's members the glue calls (private in its build): its log: errors (a) and warnings (e). */
public final class L {
    public static void a(String message, Object... args) {
        System.err.println("error: " + String.format(message, args));
    }

    public static void e(String message, Object... args) {
        System.err.println("warning: " + String.format(message, args));
    }
}
