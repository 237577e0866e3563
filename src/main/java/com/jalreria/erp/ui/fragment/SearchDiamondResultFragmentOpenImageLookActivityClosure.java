/*
 * Holds the fragment, bundle and join point and, when the permission aspect lets the call proceed,
 * runs openImageLookActivity's body through startImageLookActivity.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchDiamondResultFragmentOpenImageLookActivityClosure extends AroundClosure {
    public SearchDiamondResultFragmentOpenImageLookActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args1) {
        Object[] state = this.state;
        // run ignores its arguments and uses only the stored state.
        SearchDiamondResultFragment.startImageLookActivity((SearchDiamondResultFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
