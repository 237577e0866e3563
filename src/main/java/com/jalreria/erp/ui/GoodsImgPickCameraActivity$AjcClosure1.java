/*
 * Holds the state for GoodsImgPickCameraActivity.onCreate, in this order: activity, bundle, join
 * point. run casts each slot back and calls the real onCreate body.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsImgPickCameraActivity$AjcClosure1 extends AroundClosure {
	public GoodsImgPickCameraActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		GoodsImgPickCameraActivity.onCreate_aroundBody0(((GoodsImgPickCameraActivity) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2])); // 目标方法
		return null;
	}
}
