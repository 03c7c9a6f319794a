package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; the data binding annotation processor normally
 * generates it. It merges the app's mapper (cn.dorsavex.app.student.DataBinderMapperImpl, which
 * names its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.dorsavex.app.student.DataBinderMapperImpl());
    }
}
