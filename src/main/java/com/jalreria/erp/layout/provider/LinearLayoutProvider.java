/*
 * Produces an empty container that is vertical, white and full width, wrapping its content height,
 * and it acts as its own data. bind does nothing, so the caller must add all content.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.util.attacher.ViewDataBinder;

public class LinearLayoutProvider implements ViewDataBinder<LinearLayout, LinearLayoutProvider> {

    @Override
    public LinearLayout provideView(Context context, ViewGroup boxAide) {
        final LinearLayout linearLayout = new LinearLayout(context);
        // The params are LinearLayout.LayoutParams no matter what the parent is, and boxAide is
        // not used.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    @Override
    public void bind(LinearLayout view, LinearLayoutProvider data) {

    }

    @Override
    public LinearLayoutProvider provideData() {
        return this;
    }
}
