// Stand-in for Baidu OCR (com.baidu.ocr), written from the project's calls. The OCR service
// cannot be reached from here: getting a token and reading a card both answer with an error, on
// the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

public class OCR {
    public static final int NETWORK_ERROR = 283504;
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance() {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        main.post(() -> listener.onError(new OCRError(NETWORK_ERROR, "OCR service unreachable")));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        main.post(() -> listener.onError(new OCRError(NETWORK_ERROR, "OCR service unreachable")));
    }

    public void release() {
    }
}
