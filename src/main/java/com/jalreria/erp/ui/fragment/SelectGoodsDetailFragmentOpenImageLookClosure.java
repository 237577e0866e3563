/*
 * Holds the fragment, bundle and join point as AroundClosure state. When PermissionAspect proceeds
 * on it, run passes those three values to openImageLookActivityBody.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectGoodsDetailFragmentOpenImageLookClosure extends AroundClosure {
    public SelectGoodsDetailFragmentOpenImageLookClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectGoodsDetailFragment.openImageLookActivityBody((SelectGoodsDetailFragment)state[0],(Bundle)state[1],(JoinPoint)state[2]);
        return null ;
    }
}
