/*
 * A store list entry that starts unselected and returns false from uniqueCheck, unlike the class
 * it extends.
 */
package com.jalreria.erp.module.business.home.own.lease.document.store.impl;

public class StoreProviderImpl extends UniqueStoreProviderImpl {

    public StoreProviderImpl(){
        super();
        setSelected(false);
    }

    @Override
    public boolean uniqueCheck() {
        return false;
    }
}
