/*
 * A Serializable order summary, passed between activities as an Intent extra, that exposes the
 * order's identifiers, store, customer and times as display values.
 */
package com.jalreria.erp.module.business.home.own.lease.provider;

import java.io.Serializable;

public interface OrderSummeryProvider extends Serializable {
    // 当前订单所处的fragment类型
    int provideFragmentType();

    // 订单id
    String provideOrderId();

    // 订单号
    String provideOrderCode();

    // 时段
    String providePeriod();

    // 门店
    String provideStoreName();

    // 客户
    String provideConsumer();

    CharSequence provideUnknownTime();

    // 收货时间
    String provideReceivingTime();

    // 开单时间
    String provideOrderCreateTime();

    void setType(int type);
}
