package androidx.databinding;

/**
 * The merged mapper DataBindingUtil creates. It registers the app's mapper; MergedDataBinderMapper
 * adds the mappers that one lists in collectDependencies (the base adapters mapper and the
 * adapterdelegate library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.norrilin.android.DataBinderMapperImpl());
  }
}
