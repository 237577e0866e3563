/*
 * Bundles one order detail: a header, its row items, and an integer type that callers can both
 * read and set.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider;

import java.io.Serializable;
import java.util.List;

public interface OrderDetailProvider extends Serializable {
    OrderDetailHeadProvider provideHead();

    List<? extends OrderDetailItemProvider> provideItems();

    int provideType();

    void setType(int type);
}
