package com.jalreria.erp.mvp.base;

import com.jalreria.erp.util.attacher.NaviClassEventRegister;
import com.trello.navi2.NaviComponent;

/**
 * 让组件在创建时挂上 {@link NaviClassEventRegister} 中按类注册的生命周期监听
 */
public interface NaviClassRegisterProvider extends NaviComponent {

    default boolean check() {
        return NaviClassEventRegister.check(this);
    }
}
