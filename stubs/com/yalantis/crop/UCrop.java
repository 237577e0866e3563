// Stand-in for the uCrop fork under com.yalantis.crop, written from the project's calls:
// reads the result a crop screen returns (extras under the "LDH." prefix, error result code 96).
package com.yalantis.crop;

import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "LDH.OutputUri";
    public static final String EXTRA_ERROR = "LDH.Error";

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return intent == null ? null : (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}
