/*
 * Carries the fragment, the bundle and the join point; run ignores its arguments, calls
 * openImageLookActivityBody with the stored state and returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckInScanRecordFragmentOpenImageLookActivityClosure extends AroundClosure {
    public CheckInScanRecordFragmentOpenImageLookActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CheckInScanRecordFragment.openImageLookActivityBody((CheckInScanRecordFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
