/*
 * Source-only int codes for the fee filter: all 0, income 1, expenditure 2.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeeType {
    int TYPE_ALL=0;
    int TYPE_INCOME=1;
    int TYPE_EXPENDITURE=2;
}
