// Stand-in for the uCrop fork under com.yalantis.crop, written from the project's calls: keeps a
// crop frame of the target aspect ratio in the middle of the view, keeps the picture covering it
// and cuts the framed part out.
package com.yalantis.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CropImageView extends TransformImageView {
    protected final RectF cropRect = new RectF();
    private float targetAspectRatio = 1f;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private OverlayView overlay;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setOverlay(OverlayView overlay) {
        this.overlay = overlay;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        updateCropRect();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int max) {
        this.maxResultImageSizeX = max;
    }

    public void setMaxResultImageSizeY(int max) {
        this.maxResultImageSizeY = max;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateCropRect();
            setImageToWrapCropBounds();
        }
    }

    private void updateCropRect() {
        float w = getWidth() - Math.max(0, getPaddingLeft()) - Math.max(0, getPaddingRight());
        float h = getHeight() - Math.max(0, getPaddingTop()) - Math.max(0, getPaddingBottom());
        if (w <= 0 || h <= 0 || targetAspectRatio <= 0) return;
        float cw = w, ch = w / targetAspectRatio;
        if (ch > h) {
            ch = h;
            cw = h * targetAspectRatio;
        }
        float cx = Math.max(0, getPaddingLeft()) + w / 2f, cy = Math.max(0, getPaddingTop()) + h / 2f;
        cropRect.set(cx - cw / 2f, cy - ch / 2f, cx + cw / 2f, cy + ch / 2f);
        if (overlay != null) overlay.setCropRect(cropRect);
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        updateCropRect();
        if (bitmap == null || cropRect.isEmpty()) return;
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(imageMatrix);
    }

    /**
     * Scales the picture up and moves it back until it covers the whole crop frame.
     */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) return;
        RectF image = imageBounds();
        float scale = Math.max(cropRect.width() / image.width(), cropRect.height() / image.height());
        if (scale > 1f) {
            imageMatrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
            image = imageBounds();
        }
        float dx = 0, dy = 0;
        if (image.left > cropRect.left) dx = cropRect.left - image.left;
        else if (image.right < cropRect.right) dx = cropRect.right - image.right;
        if (image.top > cropRect.top) dy = cropRect.top - image.top;
        else if (image.bottom < cropRect.bottom) dy = cropRect.bottom - image.bottom;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    private RectF imageBounds() {
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(r);
        return r;
    }

    /**
     * The part of the picture inside the crop frame, no larger than the maximum result size.
     */
    public Bitmap cropImage() {
        if (bitmap == null || cropRect.isEmpty()) return null;
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF src = new RectF(cropRect);
        inverse.mapRect(src);
        int x = Math.max(0, Math.round(src.left));
        int y = Math.max(0, Math.round(src.top));
        int w = Math.min(bitmap.getWidth() - x, Math.round(src.width()));
        int h = Math.min(bitmap.getHeight() - y, Math.round(src.height()));
        if (w <= 0 || h <= 0) return null;
        Bitmap out = Bitmap.createBitmap(bitmap, x, y, w, h);
        float limit = 1f;
        if (maxResultImageSizeX > 0 && w > maxResultImageSizeX) limit = Math.min(limit, (float) maxResultImageSizeX / w);
        if (maxResultImageSizeY > 0 && h > maxResultImageSizeY) limit = Math.min(limit, (float) maxResultImageSizeY / h);
        if (limit < 1f) {
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(w * limit)), Math.max(1, Math.round(h * limit)), true);
        }
        return out;
    }
}
