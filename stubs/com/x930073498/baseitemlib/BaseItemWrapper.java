// Stand-in for BaseItemLib (com.x930073498.baseitemlib), written from the project's calls:
// turns plain data objects into BaseItems with a layout provider and a binder.
package com.x930073498.baseitemlib;

import android.databinding.ViewDataBinding;
import android.support.v4.util.ObjectsCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BaseItemWrapper<T> implements BaseItem {

    /**
     * A binder whose binding parameter has the row's own binding type.
     */
    public interface TypedDataBinder<T, V extends ViewDataBinding> {
        void bind(BaseAdapter adapter, T t, V binding, int position);
    }

    private final T data;
    private final BaseItemLayoutProvider<T> layoutProvider;
    private final BaseItemDataBinder<T> dataBinder;
    private final BaseAdapter adapter;

    public BaseItemWrapper(T data, BaseItemLayoutProvider<T> layoutProvider, BaseItemDataBinder<T> dataBinder, BaseAdapter adapter) {
        this.data = data;
        this.layoutProvider = layoutProvider;
        this.dataBinder = dataBinder;
        this.adapter = adapter;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return layoutProvider.provideLayout(data);
    }

    @Override
    public int getVariableId() {
        return -1;
    }

    @Override
    public void onBindView(ViewDataBinding viewDataBinding, int position) {
        if (dataBinder != null) dataBinder.bind(adapter, data, viewDataBinding, position);
    }

    @Override
    public void attachToParent(View itemView) {
    }

    /**
     * Two wrappers are equal when they wrap equal data.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseItemWrapper)) return false;
        return ObjectsCompat.equals(data, ((BaseItemWrapper<?>) o).data);
    }

    @Override
    public int hashCode() {
        return data == null ? 0 : data.hashCode();
    }

    public static <T> BaseItemWrapper<T> warp(T t, BaseItemLayoutProvider<T> layoutProvider, BaseItemDataBinder<T> dataBinder, BaseAdapter adapter) {
        return new BaseItemWrapper<>(t, layoutProvider, dataBinder, adapter);
    }

    /**
     * One wrapper per element, in order; a null list gives an empty list.
     */
    public static <T> List<BaseItem> warpList(List<T> list, BaseItemLayoutProvider<T> layoutProvider, BaseItemDataBinder<T> dataBinder, BaseAdapter adapter) {
        List<BaseItem> result = new ArrayList<>();
        if (list == null) return result;
        for (T t : list) {
            result.add(warp(t, layoutProvider, dataBinder, adapter));
        }
        return result;
    }

    /**
     * As warpList, for a binder typed with the row's binding class (cast on each bind).
     */
    @SuppressWarnings("unchecked")
    public static <T, V extends ViewDataBinding> List<BaseItem> warpList(List<T> list, BaseItemLayoutProvider<T> layoutProvider, TypedDataBinder<T, V> dataBinder, BaseAdapter adapter) {
        return warpList(list, layoutProvider, (BaseItemDataBinder<T>) (a, t, binding, position) -> dataBinder.bind(a, t, (V) binding, position), adapter);
    }

    public static <T> List<BaseItem> toBaseItem(List<T> list, BaseItemLayoutProvider<T> layoutProvider, BaseItemDataBinder<T> dataBinder, BaseAdapter adapter) {
        return warpList(list, layoutProvider, dataBinder, adapter);
    }

    /**
     * Wraps the list and sets it as the adapter's data.
     */
    public static <T> void warpAndSet(List<T> list, BaseItemLayoutProvider<T> layoutProvider, BaseItemDataBinder<T> dataBinder, BaseAdapter adapter) {
        adapter.setData(warpList(list, layoutProvider, dataBinder, adapter));
    }
}
