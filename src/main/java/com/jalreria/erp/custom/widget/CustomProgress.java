/*
 * Dialog that displays the dialog_progress layout centred in its window, created through the
 * static factory rather than by callers.
 */
package com.jalreria.erp.custom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.jalreria.erp.R;

public class CustomProgress extends Dialog {

    private CustomProgress(Context context) {
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgress createDialog(Context context) {

        // The factory uses the private one-argument constructor, so the dialog gets the default
        // theme; the themed constructor is for callers who need their own.
        CustomProgress customProgressDialog = new CustomProgress(context);
        customProgressDialog.setContentView(R.layout.dialog_progress);
        if (customProgressDialog.getWindow() != null) {
            customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        return customProgressDialog;
    }

}
