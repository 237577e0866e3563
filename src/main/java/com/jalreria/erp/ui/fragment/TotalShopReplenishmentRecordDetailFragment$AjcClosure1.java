/*
 * Holds a detail fragment, a bundle and a join point so the permission advice can launch the image
 * viewer later; run ignores its arguments and passes the held state to the around-body.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TotalShopReplenishmentRecordDetailFragment$AjcClosure1 extends AroundClosure {

    public TotalShopReplenishmentRecordDetailFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TotalShopReplenishmentRecordDetailFragment.openImageLookActivityAroundBody((TotalShopReplenishmentRecordDetailFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
