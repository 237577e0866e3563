package com.jalreria.erp.module.provider;

/**
 * 结果状态、异常、异常码 provider.
 */
public interface MessageStateResultProvider<T>
        extends StateResultProvider<T>, StateMessageProvider {

}
