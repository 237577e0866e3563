package com.jalreria.erp.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示框：标题、说明和一个“确定”按钮，点“确定”关闭。
 */
public class PromptDialogUtils {

    /**
     * 显示提示框并返回它，界面可留着它以后再 show()。
     */
    public static TagAlertDialog show(Context context, String title, String message) {
        TagAlertDialog dialog = new TagAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Uses dismiss(), not cancel(), so a cancel listener does not run when 确定 is pressed.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (d, which) -> d.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * show() 返回的提示框
     */
    public static class TagAlertDialog extends AlertDialog {

        /**
         * Protected, so outside this package and its subclasses a dialog comes only from show().
         */
        protected TagAlertDialog(Context context) {
            super(context);
        }
    }
}
