/*
 * Combines a jewelry damage record with the ChildItemProvider child-item role, adding no members.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider;

import com.jalreria.erp.provider.ChildItemProvider;

public interface JewelryDamageItemProvider extends JewelryDamageProvider, ChildItemProvider {
}
