/*
 * Combines view supply, data binding and data supply into one provider type and gives init an
 * empty body.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;
import android.view.View;

public interface ViewDataBinder<V extends View, D> extends ViewProvider<V>,
        DataBinder<V, D>, DataProvider<D> {

    @Override
    default void init(Context context) {

    }
}
