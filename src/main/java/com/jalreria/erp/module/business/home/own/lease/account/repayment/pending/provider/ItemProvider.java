/*
 * Declares a routable, serializable source of the three text cells of one list row: left top, left
 * bottom and right.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.Serializable;

public interface ItemProvider extends IProvider, Serializable {

    CharSequence provideLeftTop();


    CharSequence provideLeftBottom();


    CharSequence provideRight();
}
