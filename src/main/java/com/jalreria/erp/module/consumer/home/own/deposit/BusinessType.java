/*
 * Source-retained annotation that only carries three int constants, 0, 1 and 2.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BusinessType {

    int TYPE_ALL = 0;
    int TYPE_RELEASE = 1;
    int TYPE_SHARE = 2;
}
