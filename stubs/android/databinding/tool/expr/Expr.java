package android.databinding.tool.expr;

import android.databinding.tool.reflection.RecursiveResolutionStack;

/** Stand-in for the data binding compiler's members the glue calls (private in its build): a binding expression. */
public class Expr {
    public static final RecursiveResolutionStack q = new RecursiveResolutionStack();
    /** Whether its type must be resolved again. */
    public boolean p;

    /** Resolves its type; nothing to resolve here. */
    public void y() {
    }
}
