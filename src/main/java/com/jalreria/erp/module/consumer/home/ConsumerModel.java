/*
 * An empty consumer home model, which the activity gives to its presenter.
 */
package com.jalreria.erp.module.consumer.home;

public class ConsumerModel implements  ConsumerContract.IModel{
}
