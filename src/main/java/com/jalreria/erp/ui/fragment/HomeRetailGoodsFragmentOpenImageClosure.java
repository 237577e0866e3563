/*
 * Around-closure for openImageLookActivity: run unpacks the fragment, the bundle and the join
 * point from the state array built there, in that order, and calls openImageLookActivityBody.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeRetailGoodsFragmentOpenImageClosure extends AroundClosure {
	public HomeRetailGoodsFragmentOpenImageClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		HomeRetailGoodsFragment.openImageLookActivityBody(
				(HomeRetailGoodsFragment) state[0], (Bundle) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
