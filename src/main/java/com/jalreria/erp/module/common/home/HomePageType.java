/*
 * Source-only int constants from 1 to 3 that name the home page kind. Leaving 0 unused lets the
 * lazy getters treat 0 as unread.
 */
package com.jalreria.erp.module.common.home;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomePageType {
    //消费者类型
    int TYPE_CONSUMER = 1;
    //用户未登录类型
    int TYPE_UN_LOGIN = 2;
    //管理者类型
    int TYPE_BUSINESS = 3;
}
