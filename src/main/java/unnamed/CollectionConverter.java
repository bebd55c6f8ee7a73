package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.TreeBasedTable;
import com.google.common.net.MediaType;

import java.util.Collection;
import java.util.Map;

/**
 * Shared Guava functions picked by type. 0 builds a TreeBasedTable from a Map, 1 builds an
 * ImmutableMultiset, and any other value parses a String with MediaType.a.
 */
public final class CollectionConverter implements Function {
    public static final CollectionConverter treeTableFunction = new CollectionConverter(0);
    public static final CollectionConverter multisetFunction = new CollectionConverter(1);
    public static final CollectionConverter mediaTypeFunction = new CollectionConverter(2);
    public final int type;

    public CollectionConverter(int i) {
        this.type = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return TreeBasedTable.a((Map) obj);
            case 1:
                // Null elements make copyOf throw NullPointerException.
                return ImmutableMultiset.copyOf((Collection) obj);
            default:
                return MediaType.a((String) obj);
        }
    }
}
