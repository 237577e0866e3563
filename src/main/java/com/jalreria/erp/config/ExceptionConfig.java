/*
 * User-facing texts for a lost network and a general failure.
 */
package com.jalreria.erp.config;

public class ExceptionConfig {

    public static final  String NET_ERROR = "网断了哟！请重新连接";

    public static final  String EXCEPTION_ERROR = "开了点小差，请点击刷新";
}
