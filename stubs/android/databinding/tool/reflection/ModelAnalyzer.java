/*
 * a() always returns one shared instance.
 */
package android.databinding.tool.reflection;

/** Stand-in for the data binding compiler's members the glue calls (private in its build): the type analyser. */
public class ModelAnalyzer {
    private static final ModelAnalyzer instance = new ModelAnalyzer();

    public static ModelAnalyzer a() {
        return instance;
    }
}
