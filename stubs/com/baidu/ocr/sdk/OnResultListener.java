// Stand-in for Baidu OCR (com.baidu.ocr), written from the project's calls:
// the answer of an OCR request.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
