package com.jalreria.erp.util.camera.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalreria.erp.util.camera.cameraview.listener.ClickListener;
import com.jalreria.erp.util.camera.cameraview.listener.ErrorListener;
import com.jalreria.erp.util.camera.cameraview.listener.JCameraListener;

/**
 * Camera screen view: shows the tip over the preview area and a back and a right button. This
 * host has no camera device, so nothing is ever captured and the capture listener is never
 * called; the settings are kept for when a preview runs.
 */
public class JCameraView extends FrameLayout {

    private final TextView tipView;
    private final TextView leftButton;
    private final TextView rightButton;
    private String saveVideoPath;
    private int features;
    private int mediaQuality;
    private boolean resumed;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black behind the preview area and the white text.
        setBackgroundColor(Color.BLACK);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        // The tip sits in the centre; the buttons sit in the bottom corners, START and END, so
        // they swap sides in right-to-left layouts.
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftButton = new TextView(context);
        leftButton.setText("<");
        leftButton.setTextColor(Color.WHITE);
        // 48 is in pixels, not dp, so the touch area shrinks on denser screens.
        leftButton.setPadding(48, 48, 48, 48);
        // The listener is read on click, so it can be set or cleared later; with none, the click
        // does nothing.
        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        // Added after the tip, so it is drawn above it where they overlap.
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        rightButton = new TextView(context);
        rightButton.setText(">");
        rightButton.setTextColor(Color.WHITE);
        rightButton.setPadding(48, 48, 48, 48);
        // Same as the left button: read on click, ignored when unset.
        rightButton.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /**
     * Stored as given, with no check of the value.
     */
    public void setFeatures(int state) {
        features = state;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * Only records the state in resumed; nothing is started or stopped here.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
