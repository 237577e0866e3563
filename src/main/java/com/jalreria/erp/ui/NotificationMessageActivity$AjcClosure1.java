/*
 * Packs the arguments of NotificationMessageActivity.onCreate into an AspectJ around-closure so
 * advice can resume the body later. The state array order is fixed: activity at index 0, bundle at
 * 1, join point at 2. run unpacks them, calls onCreate_aroundBody0 and returns null because
 * onCreate is void.
 */
package com.jalreria.erp.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

    public class NotificationMessageActivity$AjcClosure1 extends  AroundClosure
    {

        public NotificationMessageActivity$AjcClosure1(Object[] args)
        {
            super(args);
        }

        @Override
        public Object run(Object[] args)
        {
            Object[] state = this.state;
            NotificationMessageActivity activity = (NotificationMessageActivity)state[0];
            Bundle bundle = (Bundle)state[1];
            JoinPoint joinpoint = (JoinPoint)state[2];
            NotificationMessageActivity.onCreate_aroundBody0(activity, bundle, joinpoint);
            return null;
        }
    }
