/*
 * Around-closure whose run calls WebActivity.onCreateBody with the activity, bundle and join
 * point, stored in that order by WebActivity.onCreate.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebOnCreateClosure extends AroundClosure {

	public WebOnCreateClosure(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		WebActivity.onCreateBody((WebActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
