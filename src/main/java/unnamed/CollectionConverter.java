/*
 * Implements Guava's Function as three shared singletons that differ only in their type code, with
 * apply() switching on that code.
 */
package unnamed;

import com.google.common.base.CharMatcher;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;

import java.util.Collection;
import java.util.Map;

/**
 * Shared Guava functions picked by type. 0 iterates a Map's keys, 1 builds an ImmutableMultiset,
 * and any other value renders a String as a MediaType parameter value (quoted unless a token).
 */
public final class CollectionConverter implements Function {
    public static final CollectionConverter treeTableFunction = new CollectionConverter(0);
    public static final CollectionConverter multisetFunction = new CollectionConverter(1);
    public static final CollectionConverter mediaTypeFunction = new CollectionConverter(2);
    /**
     * Picks the branch in apply(); every value other than 0 and 1 takes the media type path, so
     * the 2 in mediaTypeFunction is just one such value.
     */
    public final int type;

    public CollectionConverter(int type) {
        this.type = type;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        switch (this.type) {
            case 0:
                return ((Map) input).keySet().iterator();
            case 1:
                return ImmutableMultiset.copyOf((Collection) input);
            default:
                return parameterValue((String) input);
        }
    }

    private static String parameterValue(String value) {
        // A token character is ASCII, is not a control character, is not a space, and is not one
        // of the separators listed in noneOf.
        CharMatcher token = CharMatcher.ascii().and(CharMatcher.javaIsoControl().negate()).and(CharMatcher.isNot(' ')).and(CharMatcher.noneOf("()<>@,;:\\\"/[]?="));
        // Empty input is quoted as well, so an empty string becomes a pair of double quotes.
        if (token.matchesAllOf(value) && !value.isEmpty()) {
            return value;
        }
        // The extra 16 slots leave room for the two quotes and a few escapes before the builder
        // has to grow.
        StringBuilder escaped = new StringBuilder(value.length() + 16).append('"');
        for (char ch : value.toCharArray()) {
            // Only carriage return, backslash and double quote are escaped. For example, the input
            // a b"c needs quoting because of the space, and it becomes "a b\"c".
            if (ch == '\r' || ch == '\\' || ch == '"') {
                escaped.append('\\');
            }
            escaped.append(ch);
        }
        return escaped.append('"').toString();
    }
}
