/*
 * Source-only int constants that pick the store tab (1) or the person tab (2).
 */
package com.jalreria.erp.module.common.home.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {
    int TYPE_STORE = 1;
    int TYPE_PERSON = 2;
}
