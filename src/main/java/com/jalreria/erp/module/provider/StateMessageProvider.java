/*
 * Contract for a boolean success flag and a message string, each with a getter and a setter.
 */
package com.jalreria.erp.module.provider;

import com.jalreria.erp.mvp.base.BaseProvider;

/**
 * 结果状态、异常、异常码 provider.
 */
public interface StateMessageProvider
        extends BaseProvider {
    boolean getState();

    void setState(boolean state);

    String getMsg();

    void setMsg(String msg);

}
