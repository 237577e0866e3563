// Stand-in for the ZBar camera scanner (cn.bertsir.zbar), written from the project's calls: the
// square scan frame drawn over the preview, with corner marks and a line moving down it while
// scanning.
package cn.bertsir.zbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxSize;
    private int cornerColor = Color.GREEN;
    private int lineColor = Color.GREEN;
    private boolean scanning;
    private float linePosition;

    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Largest side of the frame in pixels.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        invalidate();
    }

    public void setCornerColor(int color) {
        this.cornerColor = color;
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void startScan() {
        scanning = true;
        linePosition = 0f;
        invalidate();
    }

    public void onPause() {
        scanning = false;
    }

    public void onResume() {
        scanning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight()) * 3 / 4;
        if (maxSize > 0) size = Math.min(size, maxSize);
        if (size <= 0) return;
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        float corner = size / 10f, stroke = getResources().getDisplayMetrics().density * 3;
        paint.setColor(cornerColor);
        paint.setStrokeWidth(stroke);
        float right = left + size, bottom = top + size;
        canvas.drawLine(left, top, left + corner, top, paint);
        canvas.drawLine(left, top, left, top + corner, paint);
        canvas.drawLine(right, top, right - corner, top, paint);
        canvas.drawLine(right, top, right, top + corner, paint);
        canvas.drawLine(left, bottom, left + corner, bottom, paint);
        canvas.drawLine(left, bottom, left, bottom - corner, paint);
        canvas.drawLine(right, bottom, right - corner, bottom, paint);
        canvas.drawLine(right, bottom, right, bottom - corner, paint);
        if (scanning) {
            paint.setColor(lineColor);
            paint.setStrokeWidth(stroke / 2);
            float y = top + size * linePosition;
            canvas.drawLine(left + corner / 2, y, right - corner / 2, y, paint);
            linePosition = (linePosition + 0.02f) % 1f;
            postInvalidateDelayed(30);
        }
    }
}
