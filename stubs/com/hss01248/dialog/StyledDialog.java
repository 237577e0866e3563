// Stand-in for hss01248 DialogUtil / StyledDialog (com.hss01248.dialog), written from the project's calls:
// alert, loading and choice dialogs made with the platform AlertDialog and ProgressDialog.
package com.hss01248.dialog;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class StyledDialog {
    private static WeakReference<Dialog> loading;

    /**
     * Starts tracking the application's activities for dialogs shown without an activity.
     */
    public static void init(Context context) {
        ActivityStackManager.getInstance().register((Application) context.getApplicationContext());
    }

    /**
     * Title, message and two buttons: confirm calls onFirst, cancel calls onSecond.
     */
    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, final MyDialogListener listener) {
        return new ConfigBean(activity -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) listener.onFirst();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) listener.onSecond();
                })
                .create());
    }

    /**
     * A spinner that stays until dismissLoading.
     */
    public static ConfigBean buildMdLoading() {
        return new ConfigBean(activity -> {
            dismissLoading();
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCancelable(true);
            loading = new WeakReference<>(dialog);
            return dialog;
        });
    }

    public static void dismissLoading() {
        Dialog dialog = loading == null ? null : loading.get();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone
            }
        }
        loading = null;
    }

    /**
     * One line per word; a pick closes the dialog and calls onItemClick with the line and its index.
     */
    public static ConfigBean buildIosSingleChoose(List<? extends CharSequence> words, final MyItemDialogListener listener) {
        final CharSequence[] items = words.toArray(new CharSequence[0]);
        return new ConfigBean(activity -> new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) listener.onItemClick(items[which], which);
                })
                .create());
    }
}
