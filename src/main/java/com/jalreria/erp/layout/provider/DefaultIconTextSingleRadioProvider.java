/*
 * Adapts DefaultIconTextSingleItemProvider to LayoutProvider so that a single icon-and-text radio
 * row can be built from an IconTextRadioItemBundle.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.widget.LinearLayout;

import com.jalreria.erp.layout.bundle.IconTextRadioItemBundle;
import com.jalreria.erp.util.creator.LayoutProvider;
import com.jalreria.erp.util.dialog.bottom.items.DefaultIconTextSingleItemProvider;

public class DefaultIconTextSingleRadioProvider extends DefaultIconTextSingleItemProvider implements LayoutProvider<LinearLayout> {

    public DefaultIconTextSingleRadioProvider(IconTextRadioItemBundle bundle) {
        super(bundle);
    }

    /**
     * Needs no setup, because the view is built entirely in provideView.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public LinearLayout provideView(Context context) {
        // Delegates to the two-argument overload with no parent container.
        return provideView(context,null);
    }
}
