/*
 * Supplies an item's text colour, resolved against the given Context.
 */
package com.jalreria.erp.module.business.home.own.lease.document.store.provider;

import android.content.Context;

public interface ItemStatusProvider {

    int provideTextColor(Context context);

}
