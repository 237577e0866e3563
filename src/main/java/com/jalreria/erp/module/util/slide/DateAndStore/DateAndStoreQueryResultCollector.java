/*
 * Reads the result that the link provider's Query button left on the content view's tag; a null
 * tag makes SlideAttacher skip its callback.
 */
package com.jalreria.erp.module.util.slide.DateAndStore;

import android.view.View;

import com.jalreria.erp.module.util.slide.ResultCollector;
import com.jalreria.erp.module.util.slide.SlideAttacher;

public class DateAndStoreQueryResultCollector implements ResultCollector<DateAndStoreQueryResult> {

    @Override
    public DateAndStoreQueryResult collect(SlideAttacher attacher, View contentView) {

        return (DateAndStoreQueryResult) contentView.getTag();
    }
}
