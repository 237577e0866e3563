package com.jalreria.erp.custom.view;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Sliders for the camera's beauty (key 1), whitening (key 2) and filter (key 5). Each move writes
 * the value into the BeautyParams given and tells the listener which one changed.
 */
public class BeautyDialogFragment extends DialogFragment {

    private static final int BEAUTYPARAM_BEAUTY = 1;
    private static final int BEAUTYPARAM_WHITE = 2;
    private static final int BEAUTYPARAM_FILTER = 5;

    private BeautyParams mBeautyParams = new BeautyParams();
    private OnBeautyParamsChangeListener mListener;

    public void setBeautyParamsListner(BeautyParams params, OnBeautyParamsChangeListener listener) {
        mBeautyParams = params;
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        addSlider(root, "美颜", 9, mBeautyParams.mBeautyProgress, BEAUTYPARAM_BEAUTY);
        addSlider(root, "美白", 9, mBeautyParams.mWhiteProgress, BEAUTYPARAM_WHITE);
        addSlider(root, "滤镜", 9, mBeautyParams.mFilterIdx, BEAUTYPARAM_FILTER);
        return root;
    }

    private void addSlider(LinearLayout root, String title, int max, int value, final int key) {
        TextView tv = new TextView(getActivity());
        tv.setText(title);
        tv.setTextColor(Color.BLACK);
        root.addView(tv);
        SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setMax(max);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                if (key == BEAUTYPARAM_BEAUTY) {
                    mBeautyParams.mBeautyProgress = progress;
                } else if (key == BEAUTYPARAM_WHITE) {
                    mBeautyParams.mWhiteProgress = progress;
                } else {
                    mBeautyParams.mFilterIdx = progress;
                }
                if (mListener != null) {
                    mListener.onBeautyParamsChange(mBeautyParams, key);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(seekBar);
    }

    /** Beauty and whitening depth (0-9) and the filter index. */
    public static class BeautyParams {
        public int mBeautyProgress;
        public int mWhiteProgress;
        public int mFilterIdx;
    }

    public interface OnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int key);
    }
}
