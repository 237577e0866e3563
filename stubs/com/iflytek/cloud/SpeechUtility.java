// Stand-in for iFlytek speech (com.iflytek.cloud), written from the project's calls:
// the speech service of the app; there is no speech engine here to connect to.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility();
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
