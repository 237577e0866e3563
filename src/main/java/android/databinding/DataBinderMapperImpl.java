package android.databinding;

/**
 * The mapper that DataBindingUtil creates: it merges the app's mapper, which in turn brings in the
 * mappers of the libraries it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalreria.erp.DataBinderMapperImpl());
    }
}
