package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that lets PermissionAspect proceed into doOpenImageLookActivity with the
 * state array packed in openImageLookActivity.
 */
public class LabelPrintFragmentOpenImageLookActivityClosure extends AroundClosure {
    public LabelPrintFragmentOpenImageLookActivityClosure(Object[] args){super(args);}

    @Override
    public Object run(Object[] args) {
        // run ignores its own args; the state array from the constructor must hold the fragment,
        // Bundle and JoinPoint, in that order.
        Object[] state = (Object[])this.state;
        LabelPrintFragment outerObject = (LabelPrintFragment)state[0];
        LabelPrintFragment.doOpenImageLookActivity(outerObject,(Bundle) state[1],(JoinPoint) state[2]);
        return null;}
}
