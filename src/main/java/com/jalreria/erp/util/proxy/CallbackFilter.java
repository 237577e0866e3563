package com.jalreria.erp.util.proxy;

import java.lang.reflect.Method;

/**
 * 决定某个拦截器是否处理这次调用；result 为前一个执行过的拦截器的结果（尚无时为 null）
 */
public interface CallbackFilter {

  /**
   * Returning false skips this interceptor for the current call.
   */
  boolean accept(MethodInterceptor interceptor, Method method, MethodProxy methodProxy, Object result);
}
