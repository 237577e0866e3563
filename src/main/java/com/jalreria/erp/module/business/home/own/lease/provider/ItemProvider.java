/*
 * A bindable list item that also supplies a local text and image pair.
 */
package com.jalreria.erp.module.business.home.own.lease.provider;

import com.jalreria.erp.provider.LocalTextImagePairProvider;
import com.x930073498.baseitemlib.BaseItem;

public interface ItemProvider extends LocalTextImagePairProvider, BaseItem {
}
