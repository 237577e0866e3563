/*
 * Joins view creation and binding with checked state so the item dialog can select one row.
 */
package com.jalreria.erp.util.dialog.bottom.items;

import android.view.View;

import com.jalreria.erp.module.consumer.common.provider.CheckedValueProvider;
import com.jalreria.erp.util.attacher.ViewDataBinder;

public interface CheckViewProvider <V extends View,D> extends ViewDataBinder<V,D>, CheckedValueProvider{

}
