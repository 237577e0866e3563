package com.jalreria.erp.module.consumer.home.own.balance;

/**
 * 支付渠道
 */
public enum Channel{
    /**
     * 微信
     */
    wx,
    /**
     * 阿里
     */
    alipay
}
