// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the project's calls:
// an axis: its range, labels, grid lines and label formatter.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter valueFormatter;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected boolean drawAxisLine = true;
    protected boolean centerAxisLabels;
    protected int labelCount = 6;
    protected float granularity = 1f;
    protected boolean customMinimum;
    protected boolean customMaximum;
    protected float axisMinimum;
    protected float axisMaximum;
    protected int gridColor = Color.LTGRAY;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * The label for value: the formatter's, or the value with at most two decimals.
     */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        if (value == (long) value) return String.valueOf((long) value);
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /**
     * Number of labels (2 to 25).
     */
    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.axisMaximum = max;
    }

    /**
     * The range to draw: the values set on the axis, otherwise dataMin and dataMax.
     */
    public float[] range(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }
}
