/*
 * Contract for an order detail header: a serializable list item that also extends
 * OrderSummeryProvider and acts as a DynamicDetailLayoutCreator.LayoutProvider, adding two lists
 * of label-value pairs.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider;

import android.support.v4.util.Pair;

import com.jalreria.erp.module.business.home.own.lease.provider.OrderSummeryProvider;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.x930073498.baseitemlib.BaseItem;

import java.io.Serializable;
import java.util.List;

public interface OrderDetailHeadProvider extends BaseItem, Serializable, OrderSummeryProvider, DynamicDetailLayoutCreator.LayoutProvider {
    List<Pair<CharSequence,CharSequence>> provideStoreCheckers();

    List<Pair<CharSequence,CharSequence>> provideMoney();

}
