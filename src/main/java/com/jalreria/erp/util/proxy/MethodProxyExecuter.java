/*
 * Routes a proxied call either straight to the superclass method or through MethodInterceptor
 * callbacks that each receive a MethodProxy for it. executeMethod instead reflectively calls a
 * companion method whose name carries a "$Super$" suffix. Exceptions caught in either try come
 * back as ProxyException holding only the message.
 */
package com.jalreria.erp.util.proxy;

import java.lang.reflect.Method;

/**
 * 方法执行和拦截逻辑代理
 */
public class MethodProxyExecuter {
  public static Object executeInterceptor(MethodInterceptor[] interceptors, CallbackFilter callbackFilter, MethodInterceptor methodInterceptor,
                                          Class superClass, String superClassMethod, Class[] paramTypes, Object[] param, Object self) {
    MethodProxy methodProxy = new MethodProxy(superClass, superClassMethod, paramTypes);
    // With no callbacks the call goes directly to the superclass, outside the try, so its
    // exceptions are not wrapped.
    if (methodInterceptor == null && interceptors == null && callbackFilter == null) {
      return methodProxy.invokeSuper(self, param);
    }

    try {
      if (interceptors != null) {
        Object result = null;
        for (MethodInterceptor interceptor : interceptors) {
          // An interceptor runs only when a filter exists and accepts it. Without a filter none
          // runs and null is returned; otherwise the last accepted result is returned.
          if (callbackFilter != null && callbackFilter.accept(interceptor, self.getClass().getDeclaredMethod(superClassMethod, paramTypes), methodProxy, result)) {
            result = interceptor.intercept(self, param, methodProxy);
          }
        }

        return result;
      } else if (methodInterceptor != null) {
        return methodInterceptor.intercept(self, param, methodProxy);
      }

      return methodProxy.invokeSuper(self, param);
    } catch (Exception e) {
       throw new ProxyException(e.getMessage());
    }
  }

  public static Object executeMethod(Class cls, String method,  Class[] paramTypes, Object[] param, Object self) {
    Method superMethod = null;
    try {
      // For method "save" this looks up "save$Super$", declared directly on cls with the same
      // parameter types.
      superMethod = cls.getDeclaredMethod(method + "$Super$", paramTypes);
      return superMethod.invoke(self, param);
    } catch (Exception e) {
      throw new ProxyException(e.getMessage());
    }
  }
}
