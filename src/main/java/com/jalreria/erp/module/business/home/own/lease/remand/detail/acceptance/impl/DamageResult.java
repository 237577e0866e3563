/*
 * Groups the acceptance outcome of one returned item into three damage groups: good, bad and
 * hiatus. Setting a reason list replaces the matching group with a new one built from those
 * reasons and a fixed title. The getters for bad and hiatus build that group on first use from the
 * stored list. The good group exists from construction and keeps the provider's default title.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl;

import com.jalreria.erp.provider.SerializeProvider;

import java.io.Serializable;
import java.util.List;

public class DamageResult implements Serializable, SerializeProvider {
    private String item_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    @Override
    public String toString() {
        return string();
    }

    private List<String> bad_reasons;
    private List<String> hiatus_reasons;

    private TestJewelryDamageItemProviderImpl good = new TestJewelryDamageItemProviderImpl();
    private TestJewelryDamageItemProviderImpl hiatus;
    private TestJewelryDamageItemProviderImpl bad;

    public List<String> getBad_reasons() {
        return bad_reasons;
    }

    /**
     * Each call builds a fresh group, so any images added to the previous bad group are dropped;
     * setHiatus_reasons behaves the same way for hiatus.
     */
    public void setBad_reasons(List<String> bad_reasons) {
        this.bad_reasons = bad_reasons;
        this.bad = new TestJewelryDamageItemProviderImpl();
        this.bad.setData(bad_reasons);
        this.bad.setTitle("返厂维修");
    }

    public List<String> getHiatus_reasons() {
        return hiatus_reasons;
    }

    public void setHiatus_reasons(List<String> hiatus_reasons) {
        this.hiatus_reasons = hiatus_reasons;
        this.hiatus = new TestJewelryDamageItemProviderImpl();
        this.hiatus.setData(hiatus_reasons);
        this.hiatus.setTitle("无法维修");
    }

    public TestJewelryDamageItemProviderImpl getGood() {
        return good;
    }

    public TestJewelryDamageItemProviderImpl getHiatus() {
        if (hiatus == null) {
            this.hiatus = new TestJewelryDamageItemProviderImpl();
            this.hiatus.setData(hiatus_reasons);
            this.hiatus.setTitle("无法维修");
        }
        return hiatus;
    }

    public TestJewelryDamageItemProviderImpl getBad() {
        // If no reasons were ever set, the group is built from a null list, and provideDamageItems
        // on it then returns null.
        if (bad == null) {
            this.bad = new TestJewelryDamageItemProviderImpl();
            this.bad.setData(bad_reasons);
            this.bad.setTitle("返厂维修");
        }
        return bad;
    }
}
