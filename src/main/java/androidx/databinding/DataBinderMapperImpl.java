package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** The app's root mapper: it knows no layout itself and hands on the main app module's mapper. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new com.talredor.iquitos.mainapp.DataBinderMapperImpl());
    }
}
