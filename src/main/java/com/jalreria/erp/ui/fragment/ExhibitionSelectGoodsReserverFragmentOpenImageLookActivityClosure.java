/*
 * Carries the arguments captured when ExhibitionSelectGoodsReserverFragment.openImageLookActivity
 * is called, so AspectJ around advice can resume that method body later. run ignores its own
 * parameter, unpacks the stored state, calls openImageLookActivityAroundBody and always returns
 * null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure running the body of ExhibitionSelectGoodsReserverFragment.openImageLookActivity
public class ExhibitionSelectGoodsReserverFragmentOpenImageLookActivityClosure extends AroundClosure { public ExhibitionSelectGoodsReserverFragmentOpenImageLookActivityClosure(Object[] _args) { super(_args); }
/**
 * The first state entry is the fragment, the second is the bundle and the third is the join point.
 * This order must match the array built in openImageLookActivity.
 */
@Override public Object run(Object[] _argsarray)  {
Object[] _args = state;
ExhibitionSelectGoodsReserverFragment.openImageLookActivityAroundBody((ExhibitionSelectGoodsReserverFragment) _args[0], (Bundle) _args[1], (JoinPoint) _args[2]);return null; }
}
