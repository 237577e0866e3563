/*
 * Adapts the shared order head for a return order. The unknown-time slot shows a prefixed date
 * taken from the expiry time, and a new empty list means no store checker rows are shown.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl;

import android.support.v4.util.Pair;

import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailHeadProviderImpl;

import java.util.ArrayList;
import java.util.List;

public class RemandTestOrderDetailHeadProviderImpl extends TestOrderDetailHeadProviderImpl {
    @Override
    public CharSequence provideUnknownTime() {
        return "还货：" + getDateFromString(getExpired_at());
    }

    @Override
    public List<Pair<CharSequence, CharSequence>> provideStoreCheckers() {
        return new ArrayList<>();
    }
}
