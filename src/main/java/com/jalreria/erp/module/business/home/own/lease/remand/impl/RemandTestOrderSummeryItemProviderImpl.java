/*
 * Test-order summary item for remands: its time label is the prefix "还货：" followed by
 * getDateFromString applied to the expiry value, and it reports a fixed fragment type of 4.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.impl;

import com.jalreria.erp.module.business.home.own.lease.document.common.impl.TestOrderSummeryItemProviderImpl;

public class RemandTestOrderSummeryItemProviderImpl extends TestOrderSummeryItemProviderImpl {

    @Override
    public String provideUnknownTime() {
        return "还货：" + getDateFromString(getExpired_at());
    }

    @Override
    public int provideFragmentType() {
        return 4;
    }
}
