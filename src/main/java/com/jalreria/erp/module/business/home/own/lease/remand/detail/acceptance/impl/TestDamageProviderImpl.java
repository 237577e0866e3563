package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl;

import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.DamageProvider;

/**
 * One damage reason of a returned jewel, checked when the acceptance finds it.
 */
public class TestDamageProviderImpl implements DamageProvider {

    private String description;
    /**
     * Starts unchecked; the acceptance screen sets it when the damage is found.
     */
    private boolean checked;

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String provideDescription() {
        return description;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
