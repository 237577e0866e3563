package com.jalreria.erp.module.person.home;

/**
 * 个人主页.
 */
public class HomePersonMainActivity {
}
