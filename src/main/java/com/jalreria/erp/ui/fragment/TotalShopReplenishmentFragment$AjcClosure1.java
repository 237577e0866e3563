/*
 * Holds a fragment, a bundle and a join point so the permission advice can launch the image viewer
 * later; run ignores its arguments and calls the around-body with the held state.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TotalShopReplenishmentFragment$AjcClosure1 extends AroundClosure {

    public TotalShopReplenishmentFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TotalShopReplenishmentFragment.openImageLookActivityAroundBody((TotalShopReplenishmentFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
