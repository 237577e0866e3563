/*
 * Image view that paints a filled circle behind its image, using the colour passed to
 * setBackgroundColor instead of a normal background.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MyImageView extends AppCompatImageView {

    private int color;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 以较短边为直径绘制圆形背景
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw, so the image appears on top. Example: a 100×60
        // view gets a radius of 30 centred at (50, 30).
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        int height = getHeight();
        int width = getWidth();
        //获取宽小的那边一半的长度，半径
        int d = height > width ? width / 2 : height / 2;
        //中心点，宽一半，高一半
        canvas.drawCircle(width/2,height/2,d,paint);
        super.onDraw(canvas);
    }

    /**
     * 设置背景色
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        // Only stores the colour for onDraw; the real background is not changed and no redraw is
        // requested. Until this is called, color is 0, which draws a fully transparent circle.
        this.color = color;
    }


}
