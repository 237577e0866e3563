package com.jalreria.erp.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * Line chart: one line per data list, in the colours of setColorArray, over the labels of
 * setBottomTextList. With setShowPopup(1) each point's value is written above it.
 */
public class LineView extends View {

    private ArrayList<ArrayList<Integer>> mDataList = new ArrayList<ArrayList<Integer>>();
    private ArrayList<String> mBottomTextList = new ArrayList<String>();
    private int[] mColorArray = {Color.BLUE};
    private int mShowPopup;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(ArrayList<ArrayList<Integer>> dataList) {
        mDataList = dataList != null ? dataList : new ArrayList<ArrayList<Integer>>();
        invalidate();
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        mBottomTextList = bottomTextList != null ? bottomTextList : new ArrayList<String>();
        requestLayout();
        invalidate();
    }

    public void setColorArray(int[] colorArray) {
        if (colorArray != null && colorArray.length > 0) {
            mColorArray = colorArray;
            invalidate();
        }
    }

    /** 1: the value of each point is written above it; other values: none. */
    public void setShowPopup(int showPopup) {
        mShowPopup = showPopup;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dp(40) * Math.max(1, mBottomTextList.size()) + dp(20));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) dp(200), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = dp(11);
        float left = dp(20);
        float right = getWidth() - dp(20);
        float top = dp(24);
        float bottom = getHeight() - dp(24);
        int columns = mBottomTextList.size();
        for (ArrayList<Integer> data : mDataList) {
            columns = Math.max(columns, data.size());
        }
        if (columns == 0) {
            return;
        }
        float step = columns > 1 ? (right - left) / (columns - 1) : 0;
        int max = 0;
        for (ArrayList<Integer> data : mDataList) {
            for (Integer value : data) {
                max = Math.max(max, value == null ? 0 : value);
            }
        }
        if (max == 0) {
            max = 1;
        }

        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(1);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < mBottomTextList.size(); i++) {
            canvas.drawText(mBottomTextList.get(i), left + step * i, getHeight() - dp(6), mPaint);
        }

        for (int line = 0; line < mDataList.size(); line++) {
            ArrayList<Integer> data = mDataList.get(line);
            mPaint.setColor(mColorArray[line % mColorArray.length]);
            mPaint.setStrokeWidth(dp(2));
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < data.size(); i++) {
                int value = data.get(i) == null ? 0 : data.get(i);
                float x = left + step * i;
                float y = bottom - (bottom - top) * value / max;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, mPaint);
                }
                canvas.drawCircle(x, y, dp(3), mPaint);
                if (mShowPopup == 1) {
                    canvas.drawText(String.valueOf(value), x, y - dp(6), mPaint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
