// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the project's
// calls: the payment screen, which answers at once with Pingpp's answer (unpaid unless a test set
// another) and closes.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent()
                .putExtra("pay_result", Pingpp.answer)
                .putExtra("error_msg", Pingpp.errorMsg)
                .putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
