/*
 * Defines the bill-type codes 1 to 7 that are sent as bType. Their order matches the activity's
 * right spinner, where position 0 means all types, so a selected position is also the code.
 */
package com.jalreria.erp.module.consumer.home.own.account;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * With source retention the annotation is dropped from compiled classes and only marks fields,
 * methods or parameters that hold these codes.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface AmountBillType {
    /**
     * 体验商品
     */
    int TYPE_SHARE = 1;
    /**
     * 还货退保
     */
    int TYPE_RELEASE = 2;
    /**
     * 支付赔付
     */
    int TYPE_PAY = 3;
    /**
     * 续租费用
     */
    int TYPE_RELET = 4;
    /**
     * 余额提现
     */
    int TYPE_BALANCE = 5;
    /**
     * 逾期费用
     */
    int TYPE_OVERDUE = 6;
    /**
     * 归还货值
     */
    int TYPE_REPAY = 7;

}
