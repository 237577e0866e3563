// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the
// project's calls: shows an icon picture given by its path (the first frame of a GIF).
package com.pelnovik.hezisdk.views.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class HzSDKGifImageView extends ImageView {
    public HzSDKGifImageView(Context context) {
        super(context);
    }

    public void setGifResource(String path) {
        Bitmap b = path == null ? null : BitmapFactory.decodeFile(path);
        if (b != null) setImageBitmap(b);
    }
}
