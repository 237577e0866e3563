/*
 * Joins the jewelry summary with the MultiChildProvider and BaseItem roles, so one object can act
 * as a list item.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider;

import com.jalreria.erp.provider.MultiChildProvider;
import com.x930073498.baseitemlib.BaseItem;

public interface JewelrySummeryItemProvider extends JewelrySummeryProvider, MultiChildProvider, BaseItem {
}
