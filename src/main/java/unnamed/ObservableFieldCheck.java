/*
 * Kotlin Function1 used by the data binding compiler, branching on a type code over an owner Expr.
 * Types 0 and 1 call ModelAnalyzer.a() and then throw null, which raises a NullPointerException,
 * so they never return normally. Before that, type 0 runs owner.y() and clears owner.p so the step
 * is not repeated. Any other type takes a ModelClass and, when its A() is true, passes a
 * self-containing observable message naming the owner to L.a.
 */
package unnamed;

import android.databinding.tool.expr.Expr;
import android.databinding.tool.reflection.ModelAnalyzer;
import android.databinding.tool.reflection.ModelClass;
import android.databinding.tool.util.L;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ObservableFieldCheck implements Function1 {
    public final int type;
    public final Object owner;

    public ObservableFieldCheck(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                Expr owner = (Expr) this.owner;
                Expr expr = (Expr) obj;
                // p works as a one-shot flag: y() runs only while p is true, and clearing p makes
                // later calls skip it.
                if (owner.p) {
                    owner.y();
                    owner.p = false;
                }
                ModelAnalyzer.a();
                throw null;
            }
            case 1: {
                Expr owner = (Expr) this.owner;
                Expr expr = (Expr) obj;
                ModelAnalyzer.a();
                throw null;
            }
            default: {
                Expr owner = (Expr) this.owner;
                ModelClass modelClass = (ModelClass) obj;
                if (modelClass.A()) {
                    L.a("Observable fields (LiveData, Observable etc) cannot contain a value type of themselves: %s .\n\nThis would create a situation where data binding would need to unwrap an observable indefinitely.(e.g. unwrapping a class like `Foo extends Observable<Foo>` would result into another `Foo`)", owner);
                }
                // Returns Unit whether or not the check fired, because Function1 must return a
                // value.
                return Unit.INSTANCE;
            }
        }
    }
}
