/*
 * Holds the fragment, its bundle and join point in the state array and, when run, passes them to
 * the fragment's openImageLookActivityBody.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExhSelectGoodsReserverConsumeDetailFragmentOpenImageLookActivityClosure extends AroundClosure {
    public ExhSelectGoodsReserverConsumeDetailFragmentOpenImageLookActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ExhSelectGoodsReserverConsumeDetailFragment.openImageLookActivityBody((ExhSelectGoodsReserverConsumeDetailFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
