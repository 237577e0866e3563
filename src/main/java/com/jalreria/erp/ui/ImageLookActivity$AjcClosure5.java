/*
 * Holds the activity and join point so PermissionAspect can proceed into launching the goods photo
 * camera screen. The state order must match the casts in run.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImageLookActivity$AjcClosure5 extends AroundClosure {

    public ImageLookActivity$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageLookActivity.openGoodsImgPickCameraActivity_aroundBody4((ImageLookActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
