/*
 * Makes the provider's nested radio bundle available as a top-level type, forwarding only the text
 * and drawable to its constructor.
 */
package com.jalreria.erp.layout.bundle;

import android.graphics.drawable.Drawable;

import com.jalreria.erp.util.dialog.bottom.items.DefaultIconTextSingleItemProvider;

public class IconTextRadioItemBundle extends DefaultIconTextSingleItemProvider.IconTextRadioBundle {
    public IconTextRadioItemBundle(CharSequence text, Drawable drawable) {
        super(text, drawable);
    }
}
