/*
 * Adds a boolean success flag to a result value, set and read next to that value.
 */
package com.jalreria.erp.module.provider;

/**
 * 结果状态、异常、异常码 provider.
 */
public interface StateResultProvider<T>
        extends ResultProvider<T> {
    boolean getState();

    void setState(boolean state);
}
