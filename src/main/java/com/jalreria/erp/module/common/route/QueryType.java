/*
 * Int codes for bus, car and walking route queries, checked by lint through a source-only IntDef
 * annotation.
 */
package com.jalreria.erp.module.common.route;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
@IntDef(value = {QueryType.TYPE_BUS, QueryType.TYPE_CAR, QueryType.TYPE_WALKER})
public @interface QueryType {
    int TYPE_BUS = 1;
    int TYPE_CAR = 2;
    int TYPE_WALKER = 3;
}
