/*
 * Wraps one view and looks up its children by id, typed to whatever view class the caller expects.
 */
package com.jalreria.erp.util.creator;

import android.view.View;

public class Holder<V extends View> {
    protected V contentView;
    public Holder(V v) {
        this.contentView = v;
    }

    public <T extends View> T findById(int id) {
        return contentView.findViewById(id);
    }
}
