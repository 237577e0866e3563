/*
 * A selectable store entry for a list, defaulting to the title "全部", the selected state and the
 * shop id from SpCacheUtils. Clicking the bound item's root view flips both the view's and this
 * object's selected flag, then posts this object on the default EventBus so subscribers receive
 * the entry itself. Equality and hash code depend only on the id and the exact runtime class.
 */
package com.jalreria.erp.module.business.home.own.lease.document.store.impl;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseDocumentStoreItemBinding;
import com.jalreria.erp.module.business.home.own.lease.document.store.provider.StoreProvider;
import com.jalreria.erp.module.common.SpCacheUtils;

import org.greenrobot.eventbus.EventBus;

public class UniqueStoreProviderImpl implements StoreProvider, View.OnClickListener {
    private String name = "全部";
    protected boolean isSelected = true;
    /**
     * Read once per instance when the field initializer runs; setId can replace it later.
     */
    private String id = SpCacheUtils.getShopId();

    @Override
    public boolean uniqueCheck() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof makes a StoreProviderImpl and a
        // UniqueStoreProviderImpl with the same id unequal.
        if (o == null || getClass() != o.getClass()) return false;

        UniqueStoreProviderImpl that = (UniqueStoreProviderImpl) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        LayoutBusinessHomeOwnLeaseDocumentStoreItemBinding layoutBusinessHomeOwnLeaseDocumentStoreItemBinding = (LayoutBusinessHomeOwnLeaseDocumentStoreItemBinding) binding;
        layoutBusinessHomeOwnLeaseDocumentStoreItemBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void attachToParent(View par) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_business_home_own_lease_document_store_item;
    }

    @Override
    public int getVariableId() {
        return 5;
    }

    @Override
    public void onClick(View v) {
        // Both lines negate the value isSelected had before this click, so the view and the object
        // end in the same state; true becomes false on both.
        v.setSelected(!isSelected);
        setSelected(!isSelected);
        // Posted after the flag changes, so subscribers already see the new selection.
        EventBus.getDefault().post(this);
    }

    @Override
    public String provideTitle() {
        return getName();
    }

    @Override
    public String provideId() {
        return getId();
    }
}
