/*
 * Hides the soft keyboard and detects repeated clicks. Click detection stores the last click time
 * as a tag on the view under R.id.tag_time. isDoubleClick reads and overwrites that tag on every
 * call, and clearDoubleClickFlag removes it so the next click counts as a first click.
 */
package com.jalreria.erp.mvp.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;

/**
 * View工具类
 * 键盘隐藏
 */
public class ViewUtil
{


    private static final String TAG = "ViewUtil";
    /*
     * 按钮的点击超过500算正常点击
     */
    private static final int CLICK_LIMIT = 500;
    /**
     * 隐藏软键盘
     *
     * @param activity activity
     */
    public static void hideKeyboard(Activity activity)
    {

        // getCurrentFocus can be null; hideSoftInput then does nothing.
        hideSoftInput(activity.getCurrentFocus());
    }

    /**
     * 隐藏软键盘
     *
     * @param view view
     */
    public static void hideSoftInput(View view)
    {
        InputMethodManager imm = (InputMethodManager) AppContext.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the input method is inactive or there is no view to supply a window
        // token.
        if (null != imm && imm.isActive() && null != view)
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clearDoubleClickFlag(View view) {
        view.setTag(R.id.tag_time, null);
    }

    /**
     * 判断是否为重复点击
     *
     * @param view view
     * @return  true:重复点击    false：非重复点击
     *
     */
    public static synchronized boolean  isDoubleClick(View view){
        return isDoubleClick(view,CLICK_LIMIT);

    }

    /**
     *
     * @param view view
     * @param limitTime 判定为重复点击的时间间隔(毫秒)
     * @return  true:重复点击    false：非重复点击
     */
    public static synchronized boolean isDoubleClick(View view,long limitTime) {
        if(view == null) {
            // A null view is never a double click and gets no tag.
            return false;
        }

        boolean isDoubleClick = false;
        final Object tag = view.getTag(R.id.tag_time);
        final long currentTimeMillis = System.currentTimeMillis();

        // The time is stored before comparing, so every call restarts the window. With the 500 ms
        // limit, clicks at 0, 400 and 800 ms give false, true and true.
        view.setTag(R.id.tag_time, currentTimeMillis);
        if (tag == null) {
            return isDoubleClick;
        }
        if(tag instanceof Long){
            isDoubleClick = currentTimeMillis - (long)tag < limitTime;
        } else {
            // Any non-Long tag under this id counts as a repeat click.
            isDoubleClick = true;
        }

        return isDoubleClick;
    }


}
