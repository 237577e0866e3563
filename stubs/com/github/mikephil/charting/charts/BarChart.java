// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the project's calls:
// a bar chart drawn with Canvas: y grid lines and labels, bars of each data set, x labels and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public BarData getBarData() {
        return data;
    }

    /**
     * Places the bars of all data sets side by side, group by group, from fromX.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data == null) throw new RuntimeException("You need to set data for the chart before grouping bars.");
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected List<Integer> legendColors() {
        List<Integer> colors = new ArrayList<>();
        for (IBarDataSet set : data.getDataSets()) colors.add(set.getColor());
        return colors;
    }

    @Override
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (IBarDataSet set : data.getDataSets()) labels.add(set.getLabel());
        return labels;
    }

    @Override
    protected void drawChart(Canvas canvas, float left, float top, float right, float bottom) {
        float barWidth = data.getBarWidth();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX() - barWidth / 2f);
                xMax = Math.max(xMax, e.getX() + barWidth / 2f);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        float[] xr = xAxis.range(xMin, xMax);
        float visible = Math.min(visibleXRangeMaximum, (xr[1] - xr[0]) / Math.max(1f, viewPortHandler.getScaleX()));
        xr[1] = Math.min(xr[1], xr[0] + visible);
        float[] yr = axisLeft.range(yMin, yMax);

        float labelSize = axisLeft.getTextSize();
        paint.setTextSize(labelSize);
        float yLabelWidth = 0f;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                float v = yr[0] + (yr[1] - yr[0]) * i / (axisLeft.getLabelCount() - 1);
                yLabelWidth = Math.max(yLabelWidth, paint.measureText(axisLeft.getFormattedLabel(v)));
            }
            yLabelWidth += dp(5);
        }
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() + dp(5) : 0f;
        float cl = left + yLabelWidth + dp(2);
        float cr = right - dp(2);
        float ct = top + dp(5) + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabelHeight : 0);
        float cb = bottom - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabelHeight : 0);
        if (cr <= cl || cb <= ct) return;

        // y axis grid and labels
        YAxis y = axisLeft;
        for (int i = 0; i < y.getLabelCount() && y.isEnabled(); i++) {
            float v = yr[0] + (yr[1] - yr[0]) * i / (y.getLabelCount() - 1);
            float py = toPy(v, yr, ct, cb);
            if (y.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(cl, py, cr, py, paint);
            }
            if (y.isDrawLabelsEnabled()) {
                paint.setColor(y.getTextColor());
                paint.setTextSize(y.getTextSize());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(y.getFormattedLabel(v), cl - dp(4), py + y.getTextSize() / 3f, paint);
            }
        }
        if (y.isEnabled() && y.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(cl, ct, cl, cb, paint);
        }

        // bars and their values
        canvas.save();
        canvas.clipRect(cl, ct - dp(20), cr, cb);
        IValueFormatter formatter = data.getValueFormatter();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = toPx(e.getX() - barWidth / 2f, xr, cl, cr);
                float r = toPx(e.getX() + barWidth / 2f, xr, cl, cr);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, ct, r, cb, paint);
                }
                float base = toPy(Math.max(yr[0], Math.min(0f, yr[1])), yr, ct, cb);
                float py = toPy(e.getY(), yr, ct, cb);
                paint.setColor(set.getColor(i));
                canvas.drawRect(l, Math.min(base, py), r, Math.max(base, py), paint);
                if (set.isDrawValuesEnabled()) {
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : axisLeft.getFormattedLabel(e.getY());
                    // The data set's value colour is ignored and values are always dark grey,
                    // unlike MPAndroidChart, which uses the set's value colour.
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(dp(data.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Values sit above the bar's upper edge, so a negative bar's value is drawn at
                    // the zero line; MPAndroidChart places it below the bar's end.
                    canvas.drawText(text, (l + r) / 2f, Math.min(base, py) - dp(3), paint);
                }
            }
        }
        canvas.restore();

        // x axis labels and grid
        if (xAxis.isEnabled()) {
            float step = Math.max(xAxis.getGranularity(), (xr[1] - xr[0]) / xAxis.getLabelCount());
            if (xAxis.getGranularity() > 0) step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
            if (step <= 0) step = 1f;
            paint.setTextSize(xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? cb + xAxis.getTextSize() + dp(3) : ct - dp(3);
            for (float v = (float) Math.ceil(xr[0] / step) * step; v <= xr[1]; v += step) {
                float pos = xAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v;
                if (pos < xr[0] || pos > xr[1]) continue;
                float px = toPx(pos, xr, cl, cr);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, ct, px, cb, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(xAxis.getFormattedLabel(v), px, labelY, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                float ay = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? cb : ct;
                canvas.drawLine(cl, ay, cr, ay, paint);
            }
        }
    }

    private static float toPx(float x, float[] xr, float cl, float cr) {
        return cl + (x - xr[0]) / (xr[1] - xr[0]) * (cr - cl);
    }

    private static float toPy(float y, float[] yr, float ct, float cb) {
        return cb - (y - yr[0]) / (yr[1] - yr[0]) * (cb - ct);
    }
}
