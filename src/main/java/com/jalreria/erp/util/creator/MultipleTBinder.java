/*
 * Extends TBinder with one data object captured at construction, so onBind hands the view and that
 * stored data to a DataBinder. A null binder is skipped.
 */
package com.jalreria.erp.util.creator;

import android.view.View;

public class MultipleTBinder<V extends View, D> extends TBinder<V> {

    private D data;

    public MultipleTBinder(V view, D data) {
        super(view);
        this.data = data;
    }


    public MultipleTBinder<V, D> onBind(DataBinder<V, D> binder) {
        if (binder == null) {
            return this;
        }

        binder.bind(view, data);
        return this;
    }
}
