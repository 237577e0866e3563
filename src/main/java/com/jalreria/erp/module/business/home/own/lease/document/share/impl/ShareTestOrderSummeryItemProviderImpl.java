/*
 * Share order summary item: its time is getExpired_at through getDateFromString behind a label
 * prefix, and its fragment type 0 matches factory type 0.
 */
package com.jalreria.erp.module.business.home.own.lease.document.share.impl;

import com.jalreria.erp.module.business.home.own.lease.document.common.impl.TestOrderSummeryItemProviderImpl;

public class ShareTestOrderSummeryItemProviderImpl extends TestOrderSummeryItemProviderImpl {
    @Override
    public String provideUnknownTime() {
        return "还货："+getDateFromString(getExpired_at());
    }

    @Override
    public int provideFragmentType() {
        return 0;
    }
}
