package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}.
 * The data binding compiler normally generates this class in the app; it is not in any AAR.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralvitor.geoeditor.DataBinderMapperImpl());
  }
}
