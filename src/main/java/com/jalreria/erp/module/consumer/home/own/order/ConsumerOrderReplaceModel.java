/*
 * Empty model: the tab host makes no requests of its own.
 */
package com.jalreria.erp.module.consumer.home.own.order;

public class ConsumerOrderReplaceModel implements ConsumerOrderReplaceContract.IModel  {

    public ConsumerOrderReplaceModel(){

    }

}
