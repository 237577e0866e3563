/*
 * Lets an AspectJ around advice proceed: run unpacks its stored state as the fragment, a Bundle
 * and the join point, calls openImageLookActivity_aroundBody0 and returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchMainFragment$AjcClosure1 extends AroundClosure { public SearchMainFragment$AjcClosure1(Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = this.state; SearchMainFragment.openImageLookActivity_aroundBody0((SearchMainFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]); return null; } }
