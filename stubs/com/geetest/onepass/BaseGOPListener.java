// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass), written from the calls of its in-tree GOPGeetestUtils:
// what the app is told, and asked, during a one-pass phone check.
package com.geetest.onepass;

import org.json.JSONObject;

import java.util.Map;

public abstract class BaseGOPListener {
    public abstract void gopOnError(String error);

    /**
     * The verified result, as the verify address answered it.
     */
    public abstract void gopOnResult(String result);

    /**
     * The check fell back to SMS: sent tells whether the SMS went out (with the fields the app
     * checks the code with); operatorState describes the operator path tried.
     */
    public abstract void gopOnSendMsg(boolean sent, Map<String, String> checkParams, String operatorState);

    /**
     * The app's address that verifies an access code.
     */
    public abstract String gopOnVerifyUrl();

    /**
     * Extra body fields of the verify request; null for none.
     */
    public Map<String, String> gopOnVerifyUrlBody() {
        return null;
    }

    /**
     * GOP_RESULT_SUCCESS when the verify answer accepts the phone.
     */
    public int gopOnAnalysisVerifyUrl(JSONObject result) {
        return result.optInt("result", -1);
    }

    /**
     * "SHA256" to send the phone number hashed; empty to send it as given.
     */
    public String gopOnEncryption() {
        return "";
    }

    /**
     * True to go straight to SMS.
     */
    public boolean gopOnDobble() {
        return false;
    }

    /**
     * True to open the SMS page instead of sending the SMS directly.
     */
    public boolean gopOnDefaultSwitch() {
        return false;
    }
}
