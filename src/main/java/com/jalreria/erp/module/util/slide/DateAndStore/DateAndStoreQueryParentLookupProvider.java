/*
 * Supplies the drawer host for the date-and-store panel by delegating to the shared
 * ParentLookupProvider.findSuitableParent helper for the anchor view.
 */
package com.jalreria.erp.module.util.slide.DateAndStore;

import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.module.util.slide.ParentLookupProvider;
import com.jalreria.erp.module.util.slide.SlideAttacher;

public class DateAndStoreQueryParentLookupProvider implements ParentLookupProvider {

    @Override
    public ViewGroup lookup(SlideAttacher attacher, View view) {
        return ParentLookupProvider.findSuitableParent(view);
    }
}
