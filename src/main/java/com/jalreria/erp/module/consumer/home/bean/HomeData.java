package com.jalreria.erp.module.consumer.home.bean;

/**
 * Data of the consumer home page; the home query does not fill it yet.
 */
public class HomeData {

}
