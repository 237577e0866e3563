/*
 * A String key-value pair that is also a BaseItem, so pay detail rows can fill a BaseAdapter list.
 */
package com.jalreria.erp.module.consumer.counter.provider;

import com.jalreria.erp.module.consumer.common.provider.KeyValuePairProvider;
import com.x930073498.baseitemlib.BaseItem;

public interface PayDetailProvider extends KeyValuePairProvider<String, String>, BaseItem {
}
