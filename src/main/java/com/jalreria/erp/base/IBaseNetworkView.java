/*
 * Callback pair through which a request hands a view either its typed result or an error message.
 */
package com.jalreria.erp.base;

public interface IBaseNetworkView<T> {
    void getDataSuccess(T data);

    void getDataError(String msg);

}
