package com.jalreria.erp.custom.view.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Switch drawn as a rounded track with a round knob; a click turns it on or off (knob right and
 * the track green when on).
 */
public class ToggleButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    /**
     * Changes only on click.
     */
    private boolean mToggleOn;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mToggleOn = !mToggleOn;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Wants 50 × 30 dp (100 × 60 px at density 2). resolveSize lets exact or smaller specs
        // win.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        mTrack.set(0, 0, w, h);
        mPaint.setColor(mToggleOn ? Color.rgb(0x4e, 0xbe, 0x5a) : Color.rgb(0xdd, 0xdd, 0xdd));
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(mTrack, h / 2f, h / 2f, mPaint);
        // For h 60 the radius is 30 - 4 = 26, leaving a 4 px rim.
        float r = h / 2f - h / 15f;
        mPaint.setColor(Color.WHITE);
        // The knob centre is half the height from the left or right end.
        canvas.drawCircle(mToggleOn ? w - h / 2f : h / 2f, h / 2f, r, mPaint);
    }
}
