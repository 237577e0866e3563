package com.jalreria.erp.mvp.base;

/**
 * 数据提供者接口的根
 */
public interface BaseProvider {
}
