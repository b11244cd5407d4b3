// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates for the app: it merges the
// app's hand-written mapper, found by class name (com.galdavex.videoet.DataBinderMapperImpl), and that mapper's dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.galdavex.videoet.DataBinderMapperImpl");
    }
}
