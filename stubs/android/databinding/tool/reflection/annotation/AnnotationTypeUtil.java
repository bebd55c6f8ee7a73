package android.databinding.tool.reflection.annotation;

import javax.lang.model.type.TypeMirror;

/** Stand-in for the data binding compiler's members the glue calls (private in its build): type helpers. */
public final class AnnotationTypeUtil {
    /** The type's Java name. */
    public static String a(TypeMirror type) {
        return type.toString();
    }
}
