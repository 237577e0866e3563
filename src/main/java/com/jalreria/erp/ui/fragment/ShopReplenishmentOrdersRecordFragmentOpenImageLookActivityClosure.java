/*
 * Lets PermissionAspect proceed into the fragment's doOpenImageLookActivity, using the fragment,
 * bundle and join point stored at construction.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopReplenishmentOrdersRecordFragmentOpenImageLookActivityClosure extends AroundClosure {

    public ShopReplenishmentOrdersRecordFragmentOpenImageLookActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the stored state in the order openImageLookActivity built it.
        ShopReplenishmentOrdersRecordFragment.doOpenImageLookActivity((ShopReplenishmentOrdersRecordFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
