/*
 * Shows a camera scanner next to four fields driven by a custom keyboard, and hands the user's
 * result back to HomeRetailGoodsFragment through its static transfer object before closing the
 * hosting activity. A scanned code goes back as a plain string. Typed or spoken input fills a
 * price-or-weight field plus three single-character fields, which onSearch packs into a HashMap.
 * Focus moves forward as each single character is entered and backward on the keyboard's delete
 * callback, and onSearch runs once every field holds a value. A back press passes Boolean true
 * instead, and every exit goes through closeFragment.
 */
package com.jalreria.erp.ui.common;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.ui.fragment.HomeRetailGoodsFragment;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;

import java.util.HashMap;

public class RetailZxingFragment extends BaseZxingFragment {

    private static final String TAG = "RetailZxingFragment";
    /**
     * Field order for input is metPriceWeight, metBarcode, metCertificate, metCraft; the last
     * three are each expected to hold exactly one character.
     */
    private MyTypefaceEditText metPriceWeight, metBarcode, metCertificate, metCraft;
    private LinearLayout root_view;
    private LinearLayout viewSearch;

    private KeyboardUtil keyboardUtil;
    /**
     * Mirrors of the four field texts, updated in each watcher's afterTextChanged; mCraft starts
     * as null, which the TextUtils.isEmpty checks treat the same as empty.
     */
    private String mPriceWeight = "", mBarcode = "", mCertificate = "", mCraft;
    /**
     * The field that last requested voice input, so onSpeechResult knows where the recognized text
     * belongs.
     */
    MyTypefaceEditText speechCompent;

    @Override
    protected int getAction() {
        return 1387;
    }

    @Override
    protected String getName() {
        return "扫一扫";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once, so a repeated onCreateView reuses the same
        // view without attaching duplicate text watchers or touch listeners, while
        // super.onCreateView still runs every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_retail_zxing, container, false);
            initViews();
            initSpeech();
            setWatchBackAction(true);
        }
        Log.d(TAG, "onCreateView: ");
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected void initWindowZxing() {

    }

    private void initViews() {
        scanView = mView.findViewById(R.id.scanView);
        cameraPreview = mView.findViewById(R.id.cameraPreview);
        // The beep is turned off when the ringer is silent or vibrate-only, so scan feedback
        // respects the device's sound setting.
        playBeep = true;
        AudioManager audioService = (AudioManager) mBaseFragmentActivity.getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        initSearchView();
        // Message 1099 is posted with a 3-second delay; closeFragment removes it so it cannot
        // arrive after the screen is closed.
        mHandler.sendEmptyMessageDelayed(1099, 3000);
        // The views and sound setup must be assigned before initScan, which receives the preview
        // and overlay views.
        initScan(cameraPreview, scanView);
    }

    @Override
    protected void handleFMessage(Message msg) {
        super.handleFMessage(msg);
        metPriceWeight.requestFocus();
        keyboardUtil.showKeyBoardLayout(metPriceWeight, 8, -1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // keyboardUtil is null until initSearchView has run; otherwise any keyboard left open is
        // hidden on return to the screen.
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboardLayout();
        }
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
        // The transfer slot then holds Boolean true rather than a code string or a map.
        setFragmentObj(true);
        closeFragment();
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        // A failure while stopping the scan is only logged, so the pending message is still
        // removed and the activity still closes.
        try {
            stopScan();
        } catch (Exception e) {
            LogUtil.printGlobalLog(e.getMessage());
        }
        mHandler.removeMessages(1099);
        mBaseFragmentActivity.closeActivity();
    }

    @Override
    protected void setFragmentObj(Object object) {
        HomeRetailGoodsFragment.setTransferObj(object);
    }

    @Override
    protected Object getFragmentObj() {
        return HomeRetailGoodsFragment.getTransferObj();
    }


    @Override
    public void scanResult(String code) {
        onScan(code);
    }

    @Override
    public void onScan(String code) {
        // An empty or null code plays the warning sound and shows a prompt, keeping the scanner
        // open; any non-empty code is passed back unchanged.
        if (TextUtils.isEmpty(code) || code.length() < 1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位");
            return;
        }
        setFragmentObj(code);
        closeFragment();
    }


    private void initSearchView() {
        root_view = mView.findViewById(R.id.root_view);
        viewSearch = mView.findViewById(R.id.viewSearch);
        metPriceWeight = mView.findViewById(R.id.metPrice);
        metBarcode = mView.findViewById(R.id.metBarcode);
        metCertificate = mView.findViewById(R.id.metCertificate);
        metCraft = mView.findViewById(R.id.metCraft);

        metPriceWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the price text after every change.
                metPriceWeight.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPriceWeight = s.toString();
            }

        });

        metBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBarcode = s.toString();
                // Entering one character moves focus on to metCertificate; this also runs when
                // setText fills the field from speech, so programmatic fills advance focus too.
                if (!TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1) {
                    metCertificate.requestFocus();
                    keyboardUtil.showKeyBoardLayout(metCertificate);
                }
            }

        });

        metCertificate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCertificate = s.toString();
                // Same forward step as the barcode field, moving on to metCraft.
                if (!TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1) {
                    metCraft.requestFocus();
                    keyboardUtil.showKeyBoardLayout(metCraft);
                }
            }

        });

        metCraft.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mCraft = s.toString();

                // Runs onSearch only when the three code fields each hold exactly one character
                // and the price field is non-empty, so the last keystroke submits without a
                // separate confirm.
                if (!TextUtils.isEmpty(mCraft) && mCraft.length() == 1 && !TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1
                        && !TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1 && !TextUtils.isEmpty(mPriceWeight)) {
                    onSearch();

                }
            }

        });
        initMoveKeyBoard();
    }

    private void initMoveKeyBoard() {
        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, root_view, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardDeleteListener(new KeyboardUtil.KeyBoardDeleteListener() {
            @Override
            public void KeyBoardDelete(int keyCode, EditText edittext) {
                // Steps focus one field back on the keyboard's delete callback: barcode to price,
                // certificate to barcode, craft to certificate; the price field has no earlier
                // field, so nothing happens for it.
                switch (edittext.getId()) {
                    case R.id.metBarcode:
                        metPriceWeight.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metPriceWeight);
                        break;
                    case R.id.metCraft:
                        metCertificate.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metCertificate);
                        break;
                    case R.id.metCertificate:
                        metBarcode.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metBarcode);
                        break;
                }
            }
        });
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int keyCode, EditText edittext) {
                // Remembers the field the voice key was pressed on before starting recognition,
                // because onSpeechResult reads it later.
                speechCompent = (MyTypefaceEditText) edittext;
                onSpeech();
            }
        });
        // One shared listener serves all four fields, so tapping any of them toggles the same
        // custom keyboard.
        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        metPriceWeight.setOnTouchListener(keyboardTouchListener);
        metBarcode.setOnTouchListener(keyboardTouchListener);
        metCraft.setOnTouchListener(keyboardTouchListener);
        metCertificate.setOnTouchListener(keyboardTouchListener);
    }

    private void onSearch() {
        // Each empty field stops the search with a warning sound and its own prompt, checked in
        // field order so the user is told about the earliest missing one.
        if (TextUtils.isEmpty(mPriceWeight) || mPriceWeight.length() < 1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入重量或价格");
            return;
        }
        if (TextUtils.isEmpty(mBarcode) || mBarcode.length() < 1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第一位");
            return;
        }
        if (TextUtils.isEmpty(mCertificate) || mCertificate.length() < 1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第二位");
            return;
        }
        if (TextUtils.isEmpty(mCraft) || mCraft.length() < 1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第三位");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        // The three single characters are concatenated, so "A", "B", "C" gives code3r "ABC"; code
        // carries the price or weight text, and the two flags are always "1".
        hashMap.put("code3r", mBarcode + mCertificate + mCraft);
        hashMap.put("code", mPriceWeight);
        hashMap.put("justJewel", "1");
        hashMap.put("matchMode", "1");
        setFragmentObj(hashMap);
        closeFragment();
    }


    KeyboardTouchListener keyboardTouchListener;

    /**
     * Routes taps on the input fields to the custom keyboard instead of the default input
     * handling.
     */
    private class KeyboardTouchListener implements View.OnTouchListener {

        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // On finger-up, a tap on a field other than the one the keyboard is attached
                    // to, or a tap when no field is attached, opens the keyboard on the tapped
                    // field; tapping the attached field again hides it.
                    if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                        keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                    } else if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                        keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                    } else {
                        if (keyboardUtil != null) {
                            keyboardUtil.hideKeyboardLayout();
                        }
                    }

                    break;
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles it
            // normally, for example by placing the cursor.
            return false;
        }
    }

    private class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int i, EditText edittext) {
            if (edittext != null) {
                // onSearch either closes the screen with the result or warns about the first empty
                // field; the keyboard is hidden only when every field already holds valid input.
                onSearch();
                if (!TextUtils.isEmpty(mCraft) && mCraft.length() == 1 && !TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1
                        && !TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1 && !TextUtils.isEmpty(mPriceWeight)) {
                    keyboardUtil.hideKeyboardLayout();

                }
            }
        }
    }

    @Override
    protected void onSpeechResult(String result) {
        Log.e("Result", result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Without a remembered field the result is dropped, since there is nowhere to put it.
        if (speechCompent != null) {
            String specInput = null;
            // Each field filters the spoken text with its own OtherUtil rule; the craft field
            // reuses the barcode rule.
            switch (speechCompent.getId()) {
                case R.id.metBarcode:
                    specInput = OtherUtil.specBarcode(result);
                    break;
                case R.id.metCertificate:
                    specInput = OtherUtil.specCertificate(result);
                    break;
                case R.id.metCraft:
                    specInput = OtherUtil.specBarcode(result);
                    break;
                case R.id.metPrice:
                    specInput = OtherUtil.specPrice(result);
                    break;
            }
            // When filtering leaves nothing usable, a toast is shown and the keyboard reopens on
            // the same field so the user can type instead.
            if(TextUtils.isEmpty(specInput)){
                mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                speechCompent.requestFocus();
                keyboardUtil.showKeyBoardLayout(speechCompent);
                return;
            }
            switch (speechCompent.getId()) {
                case R.id.metBarcode:
                    // A single character fills just the barcode field. Longer input is split
                    // across the following fields: the first character becomes the barcode and the
                    // rest is filtered again as a certificate.
                    if(specInput.length() == 1){
                        metBarcode.setText(specInput);
                        metCertificate.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metCertificate);
                    }else {
                        String barNum = specInput.substring(0, 1);
                        // barNum is the first character of specInput, so indexOf returns 0 and
                        // newInput is everything after it; for "ABC", barNum is "A" and newInput
                        // is "BC".
                        String newInput = specInput.substring(specInput.indexOf(barNum) + 1);
                        String certCode = OtherUtil.specCertificate(newInput);
                        if(TextUtils.isEmpty(certCode)){
                            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                        }else {
                            // Setting a one-character barcode also fires its watcher, which moves
                            // focus to metCertificate before the remaining fields are filled.
                            metBarcode.setText(barNum);
                            if(certCode.length() == 1){
                                metCertificate.setText(certCode);
                                metCraft.requestFocus();
                                keyboardUtil.showKeyBoardLayout(metCraft);
                            }else {
                                // Continuing the example, if specCertificate("BC") returns "BC",
                                // certNum is "B" and cafetCode becomes the text after the first
                                // "B" in newInput, here "C".
                                String certNum = certCode.substring(0, 1);
                                metCertificate.setText(certNum);
                                String cafetCode = newInput.substring(newInput.indexOf(certNum) + 1);
                                String specCafetCode = OtherUtil.specBarcode(cafetCode);
                                // When no valid craft character is left, focus stays on metCraft
                                // for manual entry; otherwise only the first character is used,
                                // which may complete all fields and trigger onSearch through the
                                // craft watcher.
                                if(TextUtils.isEmpty(specCafetCode)){
                                    metCraft.requestFocus();
                                    keyboardUtil.showKeyBoardLayout(metCraft);
                                }else if(specCafetCode.length() == 1){
                                    metCraft.setText(specCafetCode);
                                }else {
                                    specCafetCode = specCafetCode.substring(0, 1);
                                    metCraft.setText(specCafetCode);
                                }
                            }
                        }
                    }
                    break;
                case R.id.metPrice:
                    // Price input is written as filtered, with no length limit, and focus then
                    // moves on to the barcode field.
                    speechCompent.setText(specInput);
                    metBarcode.requestFocus();
                    keyboardUtil.showKeyBoardLayout(metBarcode);
                    break;
                case R.id.metCertificate:
                    if(specInput.length() == 1){
                        metCertificate.setText(specInput);
                        metCraft.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metCraft);
                    }else {
                        // Same split as in the barcode case, starting one field later: the first
                        // character goes to the certificate and the rest is tried as the craft
                        // character.
                        String certNum = specInput.substring(0, 1);
                        metCertificate.setText(certNum);
                        String cafetCode = specInput.substring(specInput.indexOf(certNum) + 1);
                        String specCafetCode = OtherUtil.specBarcode(cafetCode);
                        if(TextUtils.isEmpty(specCafetCode)){
                            metCraft.requestFocus();
                            keyboardUtil.showKeyBoardLayout(metCraft);
                        }else if(specCafetCode.length() == 1){
                            metCraft.setText(specCafetCode);
                        }else {
                            specCafetCode = specCafetCode.substring(0, 1);
                            metCraft.setText(specCafetCode);
                        }
                    }
                    break;
                case R.id.metCraft:
                    // The craft field accepts only exactly one character; longer input is rejected
                    // with a toast instead of being truncated.
                    if(specInput.length() == 1){
                        metCraft.setText(specInput);
                    }else {
                        mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                        metCraft.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metCraft);
                    }
                    break;
                }
            }
    }
}
