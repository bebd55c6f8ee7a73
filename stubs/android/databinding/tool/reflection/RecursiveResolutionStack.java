package android.databinding.tool.reflection;

/** Stand-in for the data binding compiler's members the glue calls (private in its build): the stack of types being resolved. */
public class RecursiveResolutionStack {
}
