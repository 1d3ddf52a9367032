package androidx.databinding;

import com.bytedance.bdtracker.AppDataBinderMapper;

/**
 * The app's mapper, as the data-binding compiler would write it: DataBindingUtil asks it, and it
 * hands on to AppDataBinderMapper (and the mappers that one depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
