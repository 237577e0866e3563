/*
 * Lets a BaseProvider expose one key and one value, each of a type the caller chooses.
 */
package com.jalreria.erp.module.consumer.common.provider;

import com.jalreria.erp.mvp.base.BaseProvider;

public interface KeyValuePairProvider<K, V> extends BaseProvider {
    K provideKey();

    V provideValue();
}
