/*
 * Shows a month-and-day picker as a view added straight to the window manager rather than as a
 * dialog. initWindowDate must run first: it fetches the window manager, inflates the layout, wires
 * the buttons through initView and attaches the view. openOrCloseWindowDate toggles attachment
 * using the shared mIsWMShowShop flag, and both buttons call it to detach after notifying their
 * listener. The date getters and setTime delegate to the inflated picker and fall back to -1 or do
 * nothing before initialisation.
 */
package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeDateNoYearPickerDialog {

    private Context context;
    private WindowManager.LayoutParams mWMParamsShop;
    /**
     * Tracks whether mWMViewShop is currently attached, so each toggle knows whether to add or
     * remove it.
     */
    private boolean mIsWMShowShop = false;
    private View mWMViewShop;
    private WindowManager mWindowManagerShop;
    private Button mBtnOk;
    private DateNoYearPicker mDatePicker;
    private Button mBtnCancel;
    private OnSelectedListener mOkListener;
    private CancelCallback mCancelListener;

    public TimeDateNoYearPickerDialog(Context context) {
        this.context = context;
    }

    protected void initWindowDate() {
        mWindowManagerShop = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsShop = new WindowManager.LayoutParams();
        // The context is cast to BaseActivity, so constructing with any other Context type fails
        // here with a ClassCastException.
        if (((BaseActivity) context).isFullScreen()) {
            mWMParamsShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsShop.format = PixelFormat.RGBA_8888;
        mWMViewShop = LayoutInflater.from(context).inflate(R.layout.date_picker_no_year_dialog, null);
        initView();
        // The flag starts false, so this first toggle adds the view and sets the flag to true.
        openOrCloseWindowDate();
    }

    private void openOrCloseWindowDate() {
        // Guards against a toggle before initWindowDate has created the window manager.
        if (mWindowManagerShop == null) {
            return;
        }
        if (mIsWMShowShop) {
            try {
                mWindowManagerShop.removeView(mWMViewShop);
            } catch (Exception e) {
                LogUtil.printGlobalLog(e.getMessage());
            }
        } else {
            mWindowManagerShop.addView(mWMViewShop, mWMParamsShop);
        }
        // The flag flips even when removeView threw and was only logged.
        mIsWMShowShop = !mIsWMShowShop;
    }

    public void initView() {
        mBtnOk = (Button) mWMViewShop.findViewById(R.id.ok);
        mBtnCancel = (Button) mWMViewShop.findViewById(R.id.cancel);

        mDatePicker = (DateNoYearPicker) mWMViewShop.findViewById(R.id.datePicker);

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set before the listener runs, so onSelected can read the chosen date
                // from view.getTag() as an MM-dd string such as "03-07".
                v.setTag(getFormatTime());
                if (mOkListener != null) {
                    mOkListener.onSelected(v);
                }
                // Detaches the window after the listener returns; a second click would re-add it
                // only if the flag were false.
                openOrCloseWindowDate();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCancelListener != null) {
                    mCancelListener.onCancel(v);
                }
                openOrCloseWindowDate();
            }
        });
        // The picker's selection events are received but ignored.
        mDatePicker.setOnSelectingListener(new DateNoYearPicker.OnSelectingNoYearListener() {
            @Override
            public void selected(boolean selected) {

            }
        });
    }

    /**
     * 获取日历对象
     *
     * @return 日历对象
     * @see #getYear()
     * @see #getMonth()
     * @see #getDay()
     * @see #getDate()
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so a picker month of 3 becomes 2, which is March; hour,
        // minute and second keep the current time from getInstance.
        calendar.set(getYear(), getMonth() - 1, getDay());
        return calendar;
    }

    /**
     * 获取用户设置的日期
     *
     * @return 用户设置的日期
     * @see #getYear()
     * @see #getMonth()
     * @see #getDay()
     * @see #getCalendar()
     * @see #getTime()
     */
    public Date getDate() {
        return getCalendar().getTime();
    }


    /**
     * 获取用户设置的日期的毫秒时间
     *
     * @return 用户设置日期的毫秒时间
     * @see #getDate()
     */
    public long getTime() {
        return getDate().getTime();
    }

    /**
     * 按MM-dd格式返回用户设置的日期
     *
     * @return 按MM-dd格式返回用户设置的日期
     * @see SimpleDateFormat
     */
    public String getFormatTime() {
        // Formatting is left to the picker itself, unlike getFormatTime(String), which formats the
        // millisecond value built here.
        return mDatePicker.getFormatTime("MM-dd");
    }

    /**
     * 按yyyy年MM月dd日格式返回用户设置的日期
     *
     * @return 按yyyy年MM月dd日格式返回用户设置的日期
     * @see SimpleDateFormat
     */
    public String getFormatTimeChina() {
        return mDatePicker.getFormatTime("yyyy年MM月dd日");
    }

    /**
     * 按format格式返回用户设置的日期
     *
     * @param format 格式信息
     * @return 按format格式返回用户设置的日期
     * @see SimpleDateFormat
     */
    public String getFormatTime(String format) {
        // Each call builds a new SimpleDateFormat with Locale.CHINA and formats the milliseconds
        // from getTime.
        return new SimpleDateFormat(format, Locale.CHINA).format(getTime());
    }

    /**
     * 设置时间
     *
     * @param month 期望时间的月份（1-12）
     * @param day   期望时间的对应月中的天数
     */
    public void setTime(int month, int day) {
        // Calls made before initWindowDate are silently dropped, because the picker does not exist
        // yet.
        if (mDatePicker == null) {
            return;
        }
        // Only month and day come from the caller; the year passed to the picker is the fixed
        // value written in this call.
        mDatePicker.setTime(2016, month, day);
    }

    /**
     * 获取设置的年份，如未初始化，返回-1
     *
     * @return 设置的年份，如未初始化，返回-1
     */
    public int getYear() {
        if (mDatePicker == null) {
            return -1;
        }
        return mDatePicker.getYear();
    }

    /**
     * 获取设置的月份，如未初始化，返回-1
     *
     * @return 设置的月份（1-12）或-1
     */
    public int getMonth() {
        if (mDatePicker == null) {
            return -1;
        }
        return mDatePicker.getMonth();
    }

    /**
     * 获取设置月份的天数，如未初始化，返回-1
     *
     * @return 对应月份的天数或-1
     */
    public int getDay() {
        if (mDatePicker == null) {
            return -1;
        }
        return mDatePicker.getDay();
    }

    /**
     * Listeners are read at click time, so they may be set before or after initWindowDate.
     */
    public void setOkListener(OnSelectedListener okListener) {
        mOkListener = okListener;
    }

    public void setCancelListener(CancelCallback cancelListener) {
        mCancelListener = cancelListener;
    }

    public DateNoYearPicker getDatePicker() {
        return mDatePicker;
    }

    /**
     * These interfaces are package-private, so only code in this package can implement them.
     */
    interface OnSelectedListener {
        void onSelected(View view);
    }

    interface CancelCallback {
        void onCancel(View view);
    }
}
