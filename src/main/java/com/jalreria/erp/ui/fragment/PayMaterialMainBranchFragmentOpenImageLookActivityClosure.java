/*
 * Closure handed to PermissionAspect by openImageLookActivity; running it calls
 * openImageLookActivityBody with the saved arguments.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the original body of
 * PayMaterialMainBranchFragment.openImageLookActivity.
 */
public class PayMaterialMainBranchFragmentOpenImageLookActivityClosure extends AroundClosure {
    public PayMaterialMainBranchFragmentOpenImageLookActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the constructor array in the order fragment, bundle, join point; the args
        // parameter is not used.
        Object[] state = this.state;
        PayMaterialMainBranchFragment.openImageLookActivityBody((PayMaterialMainBranchFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
