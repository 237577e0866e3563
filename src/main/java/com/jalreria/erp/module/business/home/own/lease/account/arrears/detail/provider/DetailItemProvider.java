/*
 * Declares four text slots, one for each corner of a list item, each returned as a CharSequence.
 */
package com.jalreria.erp.module.business.home.own.lease.account.arrears.detail.provider;

public interface DetailItemProvider {


    CharSequence provideLeftTop();
    CharSequence provideLeftBottom();
    CharSequence provideRightTop();
    CharSequence provideRightBottom();

}
