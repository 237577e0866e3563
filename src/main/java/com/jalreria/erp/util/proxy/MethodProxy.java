package com.jalreria.erp.util.proxy;

/**
 * 被代理的一个方法：invokeSuper 调用它的原实现（类中名为 方法名 + "$Super$" 的方法）
 */
public class MethodProxy {
  private final Class superClass;
  private final String superClassMethod;
  private final Class[] paramTypes;

  /**
   * The class, method name and parameter types are stored as given and passed unchanged on every
   * invokeSuper.
   */
  public MethodProxy(Class superClass, String superClassMethod, Class[] paramTypes) {
    this.superClass = superClass;
    this.superClassMethod = superClassMethod;
    this.paramTypes = paramTypes;
  }

  /**
   * self is the instance the original method runs on; params must match paramTypes in order.
   */
  public Object invokeSuper(Object self, Object[] params) {
    return MethodProxyExecuter.executeMethod(superClass, superClassMethod, paramTypes, params, self);
  }
}
