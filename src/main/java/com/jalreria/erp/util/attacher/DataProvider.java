/*
 * Supplies a value of type D. The empty init default leaves only provideData to implement.
 */
package com.jalreria.erp.util.attacher;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DataProvider<D> extends IProvider {
    D provideData();

    @Override
    default void init(Context context) {

    }
}
