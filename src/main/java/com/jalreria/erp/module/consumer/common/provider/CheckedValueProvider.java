/*
 * Lets any BaseProvider expose a boolean checked flag that callers can both read and set.
 */
package com.jalreria.erp.module.consumer.common.provider;

import com.jalreria.erp.mvp.base.BaseProvider;

public interface CheckedValueProvider extends BaseProvider {
    boolean isChecked();
    void setChecked(boolean checked);
}
