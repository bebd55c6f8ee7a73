package android.databinding.tool.reflection;

/** Stand-in for the data binding compiler's members the glue calls (private in its build): a type. */
public abstract class ModelClass {
    /** Whether it is an observable that holds its own type. */
    public abstract boolean A();
}
