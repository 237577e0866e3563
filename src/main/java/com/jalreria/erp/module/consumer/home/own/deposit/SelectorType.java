/*
 * Source-only int constants choosing the selector list: none, business types or fee types.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {SelectorType.TYPE_NONE, SelectorType.TYPE_BUSINESS,SelectorType.TYPE_FEE})
@Retention(RetentionPolicy.SOURCE)
public @interface SelectorType {
 int TYPE_NONE=0;
 int TYPE_BUSINESS=1;
  int TYPE_FEE =2;
}
