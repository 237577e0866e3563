/*
 * Holds order summary values in plain fields, filled through setters and read back by the
 * OrderSummeryProvider provide methods. Only orderId is set by the constructor. The other fields
 * stay null, and fragmentType stays 0, until their setters run.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill.detail;

import com.jalreria.erp.module.business.home.own.lease.provider.OrderSummeryProvider;

/**
 * 订单概要数据的默认实现
 */
public class DefaultOrderSummery implements OrderSummeryProvider {

    /**
     * Written only by setType and read by provideFragmentType; it is 0 if setType is never called.
     */
    private int fragmentType;
    private String orderId;
    private String consumer;
    /**
     * Typed as CharSequence, unlike the other text fields, so a styled value passes through
     * unchanged.
     */
    private CharSequence unknownTime;
    private String orderCodeCreateTime;
    private String receivingTime;
    private String period;
    private String storeName;
    private String orderCode;

    public DefaultOrderSummery(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    public void setUnknownTime(CharSequence unknownTime) {
        this.unknownTime = unknownTime;
    }

    /**
     * Stores into orderCodeCreateTime, which provideOrderCreateTime returns.
     */
    public void setOrderCreateTime(String orderCodeCreateTime) {
        this.orderCodeCreateTime = orderCodeCreateTime;
    }


    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public int provideFragmentType() {
        return fragmentType;
    }

    /**
     * The only setter declared by the provider interface; callers holding just the interface can
     * set the type but no other field.
     */
    @Override
    public void setType(int type) {
        this.fragmentType = type;
    }

    @Override
    public String provideConsumer() {
        return consumer;
    }

    @Override
    public CharSequence provideUnknownTime() {
        return unknownTime;
    }

    @Override
    public String provideOrderCreateTime() {
        return orderCodeCreateTime;
    }

    @Override
    public String provideReceivingTime() {
        return receivingTime;
    }

    @Override
    public String providePeriod() {
        return period;
    }

    @Override
    public String provideStoreName() {
        return storeName;
    }

    @Override
    public String provideOrderId() {
        return orderId;
    }

    @Override
    public String provideOrderCode() {
        return orderCode;
    }
}
