/*
 * Holds the state for GoodsImgPickCameraActivity.openCameraOptimizePicActivity, in this order:
 * activity, FrameLayout argument, join point. run casts each slot back and calls the real body.
 */
package com.jalreria.erp.ui;

import android.widget.FrameLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsImgPickCameraActivity$AjcClosure5 extends AroundClosure {
	public GoodsImgPickCameraActivity$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		GoodsImgPickCameraActivity.openCameraOptimizePicActivity_aroundBody4(((GoodsImgPickCameraActivity) state[0]), ((FrameLayout) state[1]), ((JoinPoint) state[2])); // 目标方法
		return null;
	}
}
