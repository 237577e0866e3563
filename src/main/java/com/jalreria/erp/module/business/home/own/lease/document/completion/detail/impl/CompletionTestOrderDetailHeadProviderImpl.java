/*
 * Completion order detail header: its time is the getBacked_at value run through
 * getDateFromString, and it lists two store-check rows.
 */
package com.jalreria.erp.module.business.home.own.lease.document.completion.detail.impl;

import android.support.v4.util.Pair;

import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailHeadProviderImpl;

import java.util.ArrayList;
import java.util.List;

public class CompletionTestOrderDetailHeadProviderImpl extends TestOrderDetailHeadProviderImpl {
    @Override
    public String provideUnknownTime() {
        return getDateFromString(getBacked_at());
    }

    @Override
    public List<Pair<CharSequence, CharSequence>> provideStoreCheckers() {
        // Two rows in fixed order: the checker from getU_name, then the raw getBacked_at value,
        // which is not run through getDateFromString here.
        List<Pair<CharSequence, CharSequence>> ret = new ArrayList<>();
        ret.add(Pair.create("验货人", getU_name()));
        ret.add(Pair.create("验货时间", getBacked_at()));
        return ret;
    }
}
