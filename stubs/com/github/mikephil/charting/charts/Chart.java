// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the project's calls:
// the base view of a chart: data, legend, description, marker, no-data text and offsets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected IMarker marker;
    protected String noDataText = "No chart data available.";
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected boolean highlightPerTap = true;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * null draws no description.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        // The marker is stored but never drawn in this stub; MPAndroidChart shows it at a
        // highlighted entry.
        this.marker = marker;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = dp(left);
        extraTop = dp(top);
        extraRight = dp(right);
        extraBottom = dp(bottom);
    }

    public void setExtraTopOffset(float offset) {
        extraTop = dp(offset);
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = dp(offset);
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        // Only stored: this stub handles no touches, so taps select nothing, unlike
        // MPAndroidChart.
        this.highlightPerTap = enabled;
    }

    /**
     * Selects the given entries; null or empty clears the selection.
     */
    public void highlightValues(Highlight[] highs) {
        // highs is ignored and nothing is selected or cleared, unlike MPAndroidChart, which stores
        // the highlights and draws them.
        invalidate();
    }

    /**
     * Draws the chart at once; no animation is played.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean hasData() {
        return data != null && data.getDataSetCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(Color.rgb(247, 189, 51));
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float legendHeight = drawLegend(canvas, legendColors(), legendLabels());
        drawChart(canvas, extraLeft + getPaddingLeft(), extraTop + getPaddingTop(),
                getWidth() - extraRight - getPaddingRight(), getHeight() - extraBottom - getPaddingBottom() - legendHeight);
        if (description != null && description.isEnabled() && !description.getText().isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(5), getHeight() - dp(5), paint);
        }
    }

    /**
     * Draws the chart itself inside the given box.
     */
    protected abstract void drawChart(Canvas canvas, float left, float top, float right, float bottom);

    protected abstract List<Integer> legendColors();

    protected abstract List<String> legendLabels();

    /**
     * Draws the legend in one row (wrapping when allowed) at the bottom; returns the height used.
     */
    private float drawLegend(Canvas canvas, List<Integer> colors, List<String> labels) {
        if (!legend.isEnabled() || labels.isEmpty()) return 0f;
        paint.setTextSize(legend.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.getFormSize();
        float gap = form > 0 ? dp(4) : 0;
        float space = legend.getXEntrySpace();
        float lineHeight = Math.max(form, legend.getTextSize()) + legend.getYEntrySpace();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // lay the entries out in rows
        java.util.List<float[]> rows = new java.util.ArrayList<>();
        float rowWidth = 0;
        int rowStart = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + gap + paint.measureText(labels.get(i) == null ? "" : labels.get(i));
            if (legend.isWordWrapEnabled() && i > rowStart && rowWidth + space + w > available) {
                rows.add(new float[]{rowStart, i, rowWidth});
                rowStart = i;
                rowWidth = 0;
            }
            rowWidth += (i > rowStart ? space : 0) + w;
        }
        rows.add(new float[]{rowStart, labels.size(), rowWidth});
        float height = rows.size() * lineHeight + legend.getYOffset() * 2;
        float y = getHeight() - getPaddingBottom() - height + legend.getYOffset();
        for (float[] row : rows) {
            float x;
            switch (legend.getHorizontalAlignment()) {
                case CENTER:
                    x = getPaddingLeft() + (available - row[2]) / 2f;
                    break;
                case RIGHT:
                    x = getWidth() - getPaddingRight() - row[2];
                    break;
                default:
                    x = getPaddingLeft();
                    break;
            }
            for (int i = (int) row[0]; i < (int) row[1]; i++) {
                if (form > 0) {
                    paint.setColor(colors.get(i));
                    float top = y + (lineHeight - form) / 2f;
                    canvas.drawRect(x, top, x + form, top + form, paint);
                }
                x += form + gap;
                String label = labels.get(i) == null ? "" : labels.get(i);
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, y + lineHeight / 2f + legend.getTextSize() / 3f, paint);
                x += paint.measureText(label) + space;
            }
            y += lineHeight;
        }
        return height;
    }
}
