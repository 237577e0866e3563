/*
 * Carries an image-viewer launch into around-advice: run ignores its arguments and passes the
 * adapter, bundle and join point held in state, in that order.
 */
package com.jalreria.erp.custom.adapter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenImageLookClosure extends AroundClosure {

	public OpenImageLookClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		StockSelectAdapter.doOpenImageLookActivity(
				(StockSelectAdapter) state[0], (Bundle) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
