/*
 * Contract for items whose checked flag can be read and set.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

public interface Checkable {

    boolean isChecked();

    void setChecked(boolean checked);
}
