/*
 * Completion order summary item: its time is getBacked_at through getDateFromString, and its
 * fragment type 1 equals its type in OrderSummeryItemProvider.create.
 */
package com.jalreria.erp.module.business.home.own.lease.document.completion.impl;

import com.jalreria.erp.module.business.home.own.lease.document.common.impl.TestOrderSummeryItemProviderImpl;

public class CompletionTestOrderSummeryItemProviderImpl extends TestOrderSummeryItemProviderImpl {
    @Override
    public String provideUnknownTime() {
        return getDateFromString(getBacked_at());
    }

    @Override
    public int provideFragmentType() {
        return 1;
    }
}
