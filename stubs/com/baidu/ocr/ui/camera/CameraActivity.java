// Stand-in for Baidu OCR (com.baidu.ocr), written from the project's calls: the card camera
// screen. There is no camera here, so it closes at once without a picture (RESULT_CANCELED).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
