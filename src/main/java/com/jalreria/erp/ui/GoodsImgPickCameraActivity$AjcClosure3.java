/*
 * Holds only the activity and the join point, because openVideoRecordActivity takes no arguments.
 * run passes them to the real method body.
 */
package com.jalreria.erp.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsImgPickCameraActivity$AjcClosure3 extends AroundClosure {
	public GoodsImgPickCameraActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		GoodsImgPickCameraActivity.openVideoRecordActivity_aroundBody2(((GoodsImgPickCameraActivity) state[0]), ((JoinPoint) state[1])); // 目标方法
		return null;
	}
}
