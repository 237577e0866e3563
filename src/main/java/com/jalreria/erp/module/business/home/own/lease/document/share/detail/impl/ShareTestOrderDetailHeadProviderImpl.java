/*
 * Share order detail header: its time is getExpired_at run through getDateFromString behind a
 * fixed label prefix.
 */
package com.jalreria.erp.module.business.home.own.lease.document.share.detail.impl;

import android.support.v4.util.Pair;

import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailHeadProviderImpl;

import java.util.ArrayList;
import java.util.List;

public class ShareTestOrderDetailHeadProviderImpl extends TestOrderDetailHeadProviderImpl {
    @Override
    public CharSequence provideUnknownTime() {
        return "还货：" + getDateFromString(getExpired_at());
    }

    /**
     * Share headers have no store-check rows, so a fresh empty list is returned rather than null.
     */
    @Override
    public List<Pair<CharSequence, CharSequence>> provideStoreCheckers() {
        return new ArrayList<>();
    }
}
