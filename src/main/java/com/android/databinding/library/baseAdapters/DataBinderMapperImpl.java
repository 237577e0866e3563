/*
 * Answers the data binding runtime for a library that owns no layouts. Both binding lookups return
 * null and the tag lookup returns 0. The only real work is turning a BR variable id back into its
 * name, through a table held in a nested class.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

/**
 * Mapper of the binding adapters library: it has no layouts of its own, so it binds nothing and
 * only names the variable ids of its BR class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null means this mapper has no binding class for any layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, because no layout tag belongs to this mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The nested holder class is initialised by the JVM on first use, so the table is filled
        // on the first call. An id that was never put in the table gives null from
        // SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        /**
         * A capacity of 20 matches the twenty ids put below, so the array does not have to grow
         * while the static block runs.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(20);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.address, "address");
            sKeys.put(BR.barcode, "barcode");
            sKeys.put(BR.checked, "checked");
            sKeys.put(BR.credit, "credit");
            sKeys.put(BR.data, "data");
            sKeys.put(BR.description, "description");
            sKeys.put(BR.icon, "icon");
            sKeys.put(BR.image, "image");
            sKeys.put(BR.leftName, "leftName");
            sKeys.put(BR.name, "name");
            sKeys.put(BR.price, "price");
            sKeys.put(BR.rightName, "rightName");
            sKeys.put(BR.salePrice, "salePrice");
            sKeys.put(BR.sharePrice, "sharePrice");
            sKeys.put(BR.tag1, "tag1");
            sKeys.put(BR.tag2, "tag2");
            sKeys.put(BR.tag3, "tag3");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.value, "value");
        }
    }
}
