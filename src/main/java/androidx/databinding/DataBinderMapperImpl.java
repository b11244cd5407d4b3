package androidx.databinding;

/**
 * The app's root data-binding mapper, which the data-binding compiler would generate: DataBindingUtil
 * looks it up under this name, and it hands on to the app's own mapper (com.galdavex.videoet).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galdavex.videoet.DataBinderMapperImpl());
    }
}
