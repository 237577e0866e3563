package com.jalreria.erp.util.proxy;

/**
 * 拦截一次被代理方法的调用：可经 methodProxy 调用原方法，也可另给结果
 */
public interface MethodInterceptor {

  /**
   * To run the original implementation, pass self and params on to methodProxy.invokeSuper.
   */
  Object intercept(Object self, Object[] params, MethodProxy methodProxy);
}
