/*
 * Combines a bindable list item, a selectable state and Serializable, and adds a title, an id and
 * a uniqueness check.
 */
package com.jalreria.erp.module.business.home.own.lease.document.store.provider;

import com.jalreria.erp.provider.SelectStatusProvider;
import com.x930073498.baseitemlib.BaseItem;

import java.io.Serializable;

public interface StoreProvider extends BaseItem, SelectStatusProvider, Serializable {

    boolean uniqueCheck();

    String provideTitle();

    String provideId();
}
