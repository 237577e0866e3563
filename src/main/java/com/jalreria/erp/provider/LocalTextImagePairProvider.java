package com.jalreria.erp.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A title with its image, both read from local resources.
 */
public interface LocalTextImagePairProvider {

    /**
     * The context is used to read the text and image from local resources.
     */
    String provideText(Context context);

    Drawable provideImage(Context context);
}
