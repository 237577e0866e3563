/*
 * Builds a date-and-store query panel that slides over a given view. The constructor attaches a
 * SlideAttacher to that view and then runs init, which inflates the content layout and installs
 * the initializer, link, parent-lookup and collector helpers; callers then set a callback and call
 * action to toggle the panel.
 */
package com.jalreria.erp.module.util.slide.DateAndStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalreria.erp.databinding.LayoutDateAndStoreQueryContentBinding;
import com.jalreria.erp.module.util.slide.ResultCallback;
import com.jalreria.erp.module.util.slide.SlideAttacher;

public class DateAndStoreQuerySlideAttacher {

    private SlideAttacher<DateAndStoreQueryResult> attacher;
    private Context context;

    /**
     * The context comes from the content view, so init must run after it is stored, because
     * inflation uses it.
     */
    private DateAndStoreQuerySlideAttacher(View content) {
        attacher = SlideAttacher.attach(content);
        context = content.getContext();
        init();
    }

    public static DateAndStoreQuerySlideAttacher attach(View view) {
        return new DateAndStoreQuerySlideAttacher(view);
    }

    /**
     * Public, so calling it again inflates a new layout and replaces the content and every helper.
     */
    public void init() {
        LayoutDateAndStoreQueryContentBinding binding =
                LayoutDateAndStoreQueryContentBinding.inflate(LayoutInflater.from(context));
        attacher.setContentView(binding.getRoot());

        attacher.setContentViewInitializer(new DateAndStoreContentViewInitializer());
        attacher.setLinkProvider(new DateAndStoreProcessLinkProvider());
        attacher.setParentLookupProvider(new DateAndStoreQueryParentLookupProvider());
        attacher.setQueryCollector(new DateAndStoreQueryResultCollector());
    }

    public void setCallback(ResultCallback<DateAndStoreQueryResult> callback) {
        attacher.setCallback(callback);
    }

    /**
     * Toggles the panel: closes it if open, otherwise shows it from the right.
     */
    public void action() {
        if (attacher.isOpen()) {
            attacher.dismiss();
        } else {
            attacher.showRight();
        }
    }

    public boolean isOpen() {
        return attacher.isOpen();
    }
}
