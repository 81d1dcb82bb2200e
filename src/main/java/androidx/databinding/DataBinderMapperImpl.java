// What the data-binding compiler writes into an app: the root mapper DataBindingUtil instantiates, merging the
// app module's mapper (com.zoho.salesiq.databinding.DataBinderMapperImpl).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zoho.salesiq.databinding.DataBinderMapperImpl());
    }
}
