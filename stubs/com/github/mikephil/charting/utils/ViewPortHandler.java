// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the project's calls:
// holds the chart's zoom matrix; its horizontal scale widens the bars' spacing.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrix = new Matrix();

    /**
     * Replaces the zoom matrix with newMatrix and redraws chart; returns the matrix now in use.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // No zoom or pan limits are applied here, unlike the library.
        matrix.set(newMatrix);
        if (invalidate) chart.invalidate();
        return matrix;
    }

    public float getScaleX() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
