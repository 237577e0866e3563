/*
 * Source of the current user's name, phone, social account and id strings.
 */
package com.jalreria.erp.module.consumer.home.own.provider;

public interface UserProvider {
    String provideUserName();
    String providePhoneNumber();
    String provideQQ();
    String provideWeChat();
    String provideUserId();
}
