package com.jalreria.erp.custom.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Open arc (270 degrees, gap at the bottom) filled in proportion to progress / max.
 */
public class ArcProgress extends View {

    /**
     * Angles run clockwise from 3 o'clock. The arc starts at lower left (135) and sweeps 270 to
     * lower right, leaving a 90-degree gap at the bottom.
     */
    private static final float START = 135f;
    private static final float SWEEP = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private float mProgress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        // A max of 0 or less is ignored, so onDraw never divides by zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Example: a 140 px square gives a 10 px stroke. The oval is inset by the stroke so the
        // thick line stays inside the view.
        float stroke = size / 14f;
        mPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        mOval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        mPaint.setColor(Color.argb(0x40, 0xff, 0xff, 0xff));
        canvas.drawArc(mOval, START, SWEEP, false, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(mOval, START, SWEEP * mProgress / mMax, false, mPaint);
    }
}
