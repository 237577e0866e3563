package com.jalreria.erp.module.consumer.home;

/**
 * 获取租赁、登录数据 登录调用
 */
public class LoginHzData {
    /**
     * 登录次数
     */
    public int loginCount;
    /**
     *租赁套数
     */
    public int rentCount;
    /**
     * 是否有租赁授权
     */
    public boolean isAuth;
}
