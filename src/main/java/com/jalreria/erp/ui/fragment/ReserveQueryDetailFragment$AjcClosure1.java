/*
 * Closure run when the permission advice proceeds: it reads the fragment, bundle and join point
 * from its state array in that order, runs the fragment's image-opening body and returns null.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReserveQueryDetailFragment$AjcClosure1 extends AroundClosure
{
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        
        ReserveQueryDetailFragment.openImageLookActivity_aroundBody0(((ReserveQueryDetailFragment)state[0]),((Bundle)state[1]),((JoinPoint)state[2]));
        
        return null;
    }

    public ReserveQueryDetailFragment$AjcClosure1(Object[] args)
    {
        super(args);
    }

}
