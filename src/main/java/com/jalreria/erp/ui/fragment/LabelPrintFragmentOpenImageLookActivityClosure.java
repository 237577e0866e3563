/*
 * Wraps the call to LabelPrintFragment.doOpenImageLookActivity so that around advice can resume
 * it. The state array holds the fragment, the bundle and the join point, in that order. run
 * ignores its own arguments and always returns null.
 */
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
        Object[] state = this.state;
        LabelPrintFragment.doOpenImageLookActivity((LabelPrintFragment)state[0],(Bundle) state[1],(JoinPoint) state[2]);
        return null;}
}
