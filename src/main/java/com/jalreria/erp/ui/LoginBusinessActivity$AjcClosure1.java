/*
 * AspectJ around-closure for LoginBusinessActivity.onCreate: when PermissionAspect's advice
 * proceeds, run() unpacks the activity, Bundle and JoinPoint it was given and calls the static
 * body.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginBusinessActivity$AjcClosure1 extends AroundClosure { 
	public LoginBusinessActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LoginBusinessActivity.onCreate_aroundBody0((LoginBusinessActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
