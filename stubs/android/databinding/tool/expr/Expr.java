package android.databinding.tool.expr;

/** Stand-in for the data binding compiler's members the glue calls (private in its build): a binding expression. */
public class Expr {
    /** Whether its type must be resolved again. */
    public boolean p;

    /** Resolves its type; nothing to resolve here. */
    public void y() {
    }
}
