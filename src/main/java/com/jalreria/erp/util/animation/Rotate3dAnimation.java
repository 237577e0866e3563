package com.jalreria.erp.util.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕视图竖直中线的 3D 翻转：从 fromDegrees 转到 toDegrees；reverse 为 true 时边转边远离（退出），
 * 否则由远及近（进入）。
 */
public class Rotate3dAnimation extends Animation {

    private static final float DEPTH_Z = 310.0f;

    private final float fromDegrees;
    private final float toDegrees;
    private final boolean reverse;
    private float centerX;
    private float centerY;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
        // Made here, as applyTransformation needs both the camera and the centre.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in time: from 0 to 90 at 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // Reverse moves back from 0 to DEPTH_Z over the run; otherwise it comes forward from
        // DEPTH_Z to 0.
        camera.translate(0.0f, 0.0f, DEPTH_Z * (reverse ? interpolatedTime : 1.0f - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin and back afterwards makes the view turn about its own
        // middle rather than its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
