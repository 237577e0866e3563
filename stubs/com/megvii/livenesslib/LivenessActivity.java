// Stand-in for Megvii liveness (com.megvii), written from the project's calls: the face liveness
// screen. There is no camera and no licence here, so it closes at once without a result
// (RESULT_CANCELED, no delta or images).
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
