/*
 * Source-only IntDef for the three order list types; the value is sent as the status query and
 * picks each row's texts.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({DataType.TYPE_IN_SHARE,DataType.TYPE_COMPLETION,DataType.TYPE_ABNORMAL})
@Retention(RetentionPolicy.SOURCE)
public @interface DataType{
    int TYPE_IN_SHARE = 0;
    int TYPE_COMPLETION = 1;
    int TYPE_ABNORMAL = 2;

}
