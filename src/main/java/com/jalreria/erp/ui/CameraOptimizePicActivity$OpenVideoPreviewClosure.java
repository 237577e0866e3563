/*
 * Captures a pending openVideoPreviewActivity call as an AspectJ around-closure; when the advice
 * proceeds, run unboxes the stored boolean and calls the static preview body with the captured
 * activity and join point.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraOptimizePicActivity$OpenVideoPreviewClosure extends AroundClosure {
    public CameraOptimizePicActivity$OpenVideoPreviewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraOptimizePicActivity.openVideoPreviewBody((CameraOptimizePicActivity) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
