/*
 * Holds the state array packed for ReportOldReceiveRecordDetailFragment's image viewer call. When
 * the around advice proceeds, run passes the three entries to openImageLookActivityAroundBody. The
 * arguments given to run are ignored, and it always returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the fragment, bundle and join point so the aspect can run the real method body.
 */
public class ReportOldReceiveRecordDetailFragmentOpenImageLookClosure extends AroundClosure
{
    public ReportOldReceiveRecordDetailFragmentOpenImageLookClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // The state layout {fragment, bundle, joinPoint} must match the array built in
        // openImageLookActivity.
        Object[] state = this.state;
        ReportOldReceiveRecordDetailFragment.openImageLookActivityAroundBody((ReportOldReceiveRecordDetailFragment)state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
