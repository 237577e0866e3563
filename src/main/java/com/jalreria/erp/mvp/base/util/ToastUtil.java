/*
 * Shows messages as toasts through one reused Toast built on the application context. Every
 * overload turns a resource id or a format string into text and passes it to show(CharSequence,
 * int). That method replaces empty text with a network-check message and updates the existing
 * toast rather than creating another.
 */
package com.jalreria.erp.mvp.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalreria.erp.AppContext;

/**
 * 吐司工具类
 */
public class ToastUtil
{
    /**
     * Shared by all calls, so a new message replaces the one on screen instead of queueing behind
     * it.
     */
    private static Toast mToast;

    private static Context getContext()
    {
        return AppContext.getAppContext();
    }


    public static void show(int resId)
    {
        show(getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration)
    {
        show(getContext().getResources().getText(resId), duration);
    }

    public static void show(CharSequence text)
    {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text, int duration) {
        // 将 text 转换为 String 类型
        String tempText = text == null ? "" : text.toString();

        // 如果 text 为空的话，默认设置 text 为"请检查您的网络！"
        if (TextUtils.isEmpty(tempText)) {
            // A null or empty text shows this default message instead of a blank toast.
            tempText = "请检查您的网络！";
        }
        // Only the first call sets the duration; later calls change just the text, so any duration
        // passed afterwards is ignored.
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), tempText, duration);
        }
        else {
            mToast.setText(tempText);
        }
        mToast.show();
    }

    public static void show(int resId, Object... args)
    {
        // A mismatch between the format specifiers and args makes String.format throw before any
        // toast is shown.
        String string = String.format(getContext().getResources()
                        .getString(resId),
                args);
        show(string, Toast.LENGTH_SHORT);
    }

    public static void show(String format, Object... args)
    {
        String string = String.format(format, args);
        show(string, Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration, Object... args)
    {
        String string = String.format(getContext().getResources()
                        .getString(resId),
                args);
        show(string, duration);
    }

    public static void show(String format, int duration, Object... args)
    {
        String string = String.format(format, args);
        show(string, duration);
    }
}
