/*
 * Its constructor adds the app package's generated mapper, so binding lookups for the app's
 * layouts are answered there.
 */
package androidx.databinding;

/** The merged mapper the data binding compiler generates per app: DataBindingUtil reaches the app's mapper and its dependencies through it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.q4u.internetblocker.DataBinderMapperImpl());
    }
}
