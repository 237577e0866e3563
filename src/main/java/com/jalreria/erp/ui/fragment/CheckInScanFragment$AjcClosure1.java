/*
 * An AspectJ around-closure: run ignores its argument and takes the fragment, Bundle and join
 * point stored at construction, calls openImageLookActivity_aroundBody0 with them and returns
 * null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// aspectj area
public class CheckInScanFragment$AjcClosure1 extends AroundClosure {
    public CheckInScanFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        CheckInScanFragment.openImageLookActivity_aroundBody0((CheckInScanFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
