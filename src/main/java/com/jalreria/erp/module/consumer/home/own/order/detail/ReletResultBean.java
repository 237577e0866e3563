package com.jalreria.erp.module.consumer.home.own.order.detail;

import com.jalreria.erp.module.consumer.counter.PaymentBean;

/**
 * Answer of orders/re-rent: the bill of the renewed rent, with the same fields as a payment bill,
 * handed to the checkout counter as its amounts.
 */
public class ReletResultBean extends PaymentBean {
}
