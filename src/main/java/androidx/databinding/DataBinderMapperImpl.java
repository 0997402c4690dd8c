package androidx.databinding;

/** The mapper that DataBindingUtil loads by this name: the app's own mapper and the ones it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's generated mapper is the only one added to the merge.
        addMapper(new com.pellerex.ai.DataBinderMapperImpl());
    }
}
