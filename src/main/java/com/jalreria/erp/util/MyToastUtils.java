package com.jalreria.erp.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalreria.erp.AppContext;

/**
 * 用应用 Context 弹出的短提示
 */
public class MyToastUtils {

    public static void showToast(String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application Context, so no Activity is needed.
        Toast.makeText(AppContext.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
