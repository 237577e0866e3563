/*
 * Runs a camera barcode scanner inside a fragment built on BaseZxingFragment. onCreateView
 * inflates the layout once, then sets up the camera preview, beep sound and vibration before the
 * base class starts scanning. A scan result goes out as a local broadcast named
 * BizEngineScanResult with the text under the "result" extra, and then the host activity finishes.
 * Backing out stores true in the static transfer slot of HomeRetailGoodsFragment. It then stops
 * the scanner and closes the activity. getFragmentObj reads that same slot.
 */
package com.jalreria.erp.yx;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.ui.fragment.HomeRetailGoodsFragment;
import com.jalreria.erp.utils.LogUtil;

import java.util.Objects;

public class BizEngineScanFragment extends BaseZxingFragment {
    private static final String TAG = "BizEngineWebViewFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is kept across onCreateView calls, so view lookup, sound setup and
        // scan setup run only the first time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_biz_engine_zxing, container, false);

            initViews();
            initSpeech();
            setWatchBackAction(true);
        }
        Log.d(TAG, "onCreateView: ");
        return mView;
    }

    private void initViews() {
        scanView = (ScanView) mView.findViewById(R.id.scanView);
        cameraPreview = (CameraPreview) mView.findViewById(R.id.cameraPreview);

        // Beeping is allowed only when the ringer mode is normal; silent and vibrate modes turn it
        // off.
        AudioManager audioService = (AudioManager) mBaseFragmentActivity.getSystemService(Context.AUDIO_SERVICE);
        playBeep = true;
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is always on, whatever the ringer mode is.
        vibrate = true;
        // 相机初始化
        initScan(cameraPreview, scanView);

    }

    @Override
    protected void initWindowZxing() {
    }

    @Override
    protected void handleFMessage(Message msg) {
        super.handleFMessage(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void resumeCamera() {
        startScan();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag must be set before closeFragment, because closeFragment finishes the host
        // activity.
        setFragmentObj(true);
        closeFragment();
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        // Any failure while stopping the scanner is only logged, so the activity still closes.
        try {
            stopScan();
        } catch (Exception e) {
            LogUtil.printGlobalLog(e.getMessage());
        }
        mBaseFragmentActivity.closeActivity();
    }

    @Override
    protected void setFragmentObj(Object b) {
        // Writes to a static slot on HomeRetailGoodsFragment, so this value is shared with that
        // class rather than kept per instance.
        HomeRetailGoodsFragment.setTransferObj(b);
    }

    @Override
    protected Object getFragmentObj() {
        return HomeRetailGoodsFragment.getTransferObj();
    }

    @Override
    protected int getAction() {
        // Fixed action code handed to the base class.
        return 1429;
    }

    @Override
    protected String getName() {
        // Fixed display name for this screen.
        return "扫一扫";
    }

    @Override
    public void onScanResult(String result) {
        // Skips everything if the fragment is already detached, so no broadcast is sent and
        // nothing is finished.
        if (getActivity() != null) {
            Intent data = new Intent("BizEngineScanResult");
            data.putExtra("result", result);
            Context context = getContext();
            // Throws NullPointerException if the context is null; the broadcast is never sent
            // then.
            Objects.requireNonNull(context);
            LocalBroadcastManager.getInstance(context).sendBroadcast(data);
            // Finishes the host activity right after sending, so the receiver must be registered
            // outside this screen.
            getActivity().finish();
        }
    }
}
