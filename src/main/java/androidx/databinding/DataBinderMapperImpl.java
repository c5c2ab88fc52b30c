package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name (normally generated into the app): it adds
 * the app's own mapper, which pulls in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalrolin.tool.ctsuper.jinglingbox.DataBinderMapperImpl());
    }
}
