/*
 * Kotlin Function1 for the data binding compiler with three behaviours chosen by type code. Type 0
 * takes a ModelClass: when its A() is true it logs the self-containing message through L.a,
 * otherwise it logs a skip message through L.e. Type 1 maps a TypeMirror through
 * AnnotationTypeUtil.a, and every other type returns null. The shared instances cover types 0 and
 * 2 only, so type 1 needs an instance built separately.
 */
package unnamed;

import android.databinding.tool.reflection.ModelClass;
import android.databinding.tool.reflection.annotation.AnnotationTypeUtil;
import android.databinding.tool.util.L;

import javax.lang.model.type.TypeMirror;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ObservableTypeResolver implements Function1 {
    public static final ObservableTypeResolver observableCheck = new ObservableTypeResolver(0);
    /**
     * Type 2 falls into the default branch, so this instance returns null for any input.
     */
    public static final ObservableTypeResolver reportingListFunction = new ObservableTypeResolver(2);
    public final int type;

    public ObservableTypeResolver(int type) {
        this.type = type;
    }

    private final Object resolveType(Object obj) {
        return AnnotationTypeUtil.a((TypeMirror) obj);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ModelClass modelClass = (ModelClass) obj;
                if (modelClass.A()) {
                    L.a("Observable fields (LiveData, Observable etc) cannot contain a value type of themselves: %s .\n\nThis would create a situation where data binding would need to unwrap an observable indefinitely.(e.g. unwrapping a class like `Foo extends Observable<Foo>` would result into another `Foo`)", modelClass);
                } else {
                    L.e("Observable field resolved into another observable, skipping resolution. %s", modelClass);
                }
                // Returns Unit on both paths; the outcome is only visible through the log calls.
                return Unit.INSTANCE;
            case 1:
                // The input must be a TypeMirror, or the cast inside resolveType throws
                // ClassCastException.
                return resolveType(obj);
            default:
                // Any type other than 0 or 1 returns null.
                return null;
        }
    }
}
