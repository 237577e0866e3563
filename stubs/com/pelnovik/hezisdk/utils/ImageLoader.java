// Stand-in for the HeziSDK (com.pelnovik.hezisdk) classes the tree does not hold, written from the
// project's calls: loads the SDK's small pictures from the app's assets; a missing close icon is
// drawn as a plain grey circle with a cross.
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) instance = new ImageLoader(context);
        return instance;
    }

    public Bitmap loadBitmap(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b != null) return b;
        } catch (IOException ignored) {
            // not shipped: drawn below
        }
        int size = DisplayUtil.dpToPx(20);
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.GRAY);
        c.drawCircle(size / 2f, size / 2f, size / 2f, p);
        p.setColor(Color.WHITE);
        p.setStrokeWidth(size / 10f);
        c.drawLine(size * 0.3f, size * 0.3f, size * 0.7f, size * 0.7f, p);
        c.drawLine(size * 0.7f, size * 0.3f, size * 0.3f, size * 0.7f, p);
        return b;
    }
}
