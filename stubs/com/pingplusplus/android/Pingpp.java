// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the project's
// calls. No payment channel exists here: createPayment opens PaymentActivity, which answers
// "invalid" (unpaid) in the extras the app reads (pay_result, error_msg, extra_msg). Only a
// test's own call to answerWith may set another answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 10001;
    public static boolean DEBUG = false;

    static String answer = "invalid";
    static String errorMsg = "no_payment_channel";

    /**
     * For tests only: the pay_result (and error_msg) that the next payments answer with.
     */
    public static void answerWith(String payResult, String error) {
        answer = payResult;
        errorMsg = error;
    }

    public static void createPayment(Activity activity, String data) {
        activity.startActivityForResult(intent(activity, data), REQUEST_CODE_PAYMENT);
    }

    public static void createPayment(Fragment fragment, String data) {
        fragment.startActivityForResult(intent(fragment.getActivity(), data), REQUEST_CODE_PAYMENT);
    }

    private static Intent intent(Activity activity, String data) {
        return new Intent(activity, PaymentActivity.class).putExtra(PaymentActivity.EXTRA_CHARGE, data);
    }
}
