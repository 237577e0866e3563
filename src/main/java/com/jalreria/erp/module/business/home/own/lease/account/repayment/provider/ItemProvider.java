/*
 * Offers the same three text cells as the pending-row provider, plus an int from provideValue and
 * whatever members CheckedValueProvider declares, all routable and serializable.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jalreria.erp.module.consumer.common.provider.CheckedValueProvider;

import java.io.Serializable;

public interface ItemProvider extends CheckedValueProvider, IProvider, Serializable {

    CharSequence provideLeftTop();

    CharSequence provideLeftBottom();

    CharSequence provideRight();

    int provideValue();

}
