/*
 * Unchecked exception that the proxy helpers throw in place of reflection and interceptor
 * failures.
 */
package com.jalreria.erp.util.proxy;

public class ProxyException extends RuntimeException {
  private static final long serialVersionUID = 702035040596969930L;

  public ProxyException() {
  }

  public ProxyException(String msg) {
    super(msg);
  }
}
