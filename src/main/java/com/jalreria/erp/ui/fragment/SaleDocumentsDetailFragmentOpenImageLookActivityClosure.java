/*
 * Keeps the fragment, bundle and join point that SaleDocumentsDetailFragment packs. When the
 * advice proceeds, run unpacks them into openImageLookActivityBody, ignores the arguments given to
 * it and always returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that runs the body of openImageLookActivity when the permission advice proceeds.
 */
public class SaleDocumentsDetailFragmentOpenImageLookActivityClosure extends AroundClosure {

    public SaleDocumentsDetailFragmentOpenImageLookActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleDocumentsDetailFragment.openImageLookActivityBody((SaleDocumentsDetailFragment) state[0],
                (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
