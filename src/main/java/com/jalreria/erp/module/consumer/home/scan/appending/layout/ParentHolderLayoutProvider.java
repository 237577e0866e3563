package com.jalreria.erp.module.consumer.home.scan.appending.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.util.creator.LayoutProvider;

/**
 * An empty vertical container the screen fills with detail rows later and shows or hides as a
 * whole.
 */
public class ParentHolderLayoutProvider implements LayoutProvider<LinearLayout> {

    @Override
    public LinearLayout provideView(Context context) {
        // Each call builds a new view, so callers get a fresh instance every time.
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        // The holder is full width but only as tall as its rows, so while empty it takes no space
        // even when visible.
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return parent;
    }
}
