/*
 * Two ready-made interceptors: INSTANCE passes each call through to the superclass method, while
 * INSTANCE_EMPTY skips that method and always returns null.
 */
package com.jalreria.erp.util.proxy;

public interface NoOp {

  public static final MethodInterceptor INSTANCE = new MethodInterceptor() {
    @Override
    public Object intercept(Object o, Object[] objects, MethodProxy methodProxy) {
      return methodProxy.invokeSuper(o, objects);
    }
  };

  public static final MethodInterceptor INSTANCE_EMPTY = new MethodInterceptor() {
    @Override
    public Object intercept(Object o, Object[] objects, MethodProxy methodProxy) {
      return null;
    }
  };

}
