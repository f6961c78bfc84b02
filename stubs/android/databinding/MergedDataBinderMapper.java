// Replacement of the data-binding runtime (android.databinding), written for this project from the
// calls its generated binding classes make. Not the original library.
package android.databinding;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

/** Asks each added mapper in turn; the first that knows the layout answers. */
public class MergedDataBinderMapper extends DataBinderMapper {

    private final CopyOnWriteArrayList<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        // Only an equal mapper is skipped, and no dependencies are added; the library skips any
        // mapper whose class it already holds and also adds each mapper's dependencies.
        mMappers.addIfAbsent(mapper);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
