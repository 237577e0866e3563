/*
 * Keeps the state of one camera-tile tap so the permission aspect can start the camera screen
 * later by calling run.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GoodsImgPickMenuActivityOpenCameraClosure extends AroundClosure {
    public GoodsImgPickMenuActivityOpenCameraClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Ignores run's args; slot 1 holds the boxed flag, unboxed back to boolean.
        GoodsImgPickMenuActivity.openGoodsImgPickCameraActivityBody((GoodsImgPickMenuActivity)state[0],Conversions.booleanValue(state[1]),(JoinPoint)state[2]);
        return null;
    }
}
