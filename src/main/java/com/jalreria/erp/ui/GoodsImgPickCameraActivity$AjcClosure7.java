/*
 * Holds the state for GoodsImgPickCameraActivity.saveBitmap, in this order: activity, Bitmap, join
 * point. run casts each slot back and calls the real body.
 */
package com.jalreria.erp.ui;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsImgPickCameraActivity$AjcClosure7 extends AroundClosure {
	public GoodsImgPickCameraActivity$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		GoodsImgPickCameraActivity.saveBitmap_aroundBody6(((GoodsImgPickCameraActivity) state[0]), ((Bitmap) state[1]), ((JoinPoint) state[2])); // 目标方法
		return null;
	}
}
