/*
 * Marker for order detail rows: a serializable list item that declares no members of its own.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider;

import com.x930073498.baseitemlib.BaseItem;

import java.io.Serializable;

public interface OrderDetailItemProvider extends BaseItem, Serializable{

}
