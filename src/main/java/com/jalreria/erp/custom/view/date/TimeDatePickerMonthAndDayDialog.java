/*
 * Shows a month-and-day picker as a view added straight to the WindowManager. Callers set
 * listeners and then call initWindowDate(), which inflates the month-day layout, wires the buttons
 * in initView() and adds the view. openOrCloseWindowDate() toggles the view using the
 * mIsWMShowShop flag, and both buttons close it after notifying their listener. Date values come
 * from the DateMonthAndDayPicker found in that layout and are real only after initialization.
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

public class TimeDatePickerMonthAndDayDialog {
	private DateMonthAndDayPicker mDatePicker;
	private Button mBtnOk;
	private Button mBtnCancel;
	private OnSelectedListener mOkListener;
	private CancelCallback mCancelListener;
	private Context context;

	public TimeDatePickerMonthAndDayDialog(Context context) {
		this.context = context;
	}

	private boolean mIsWMShowShop = false;
	private WindowManager mWindowManagerShop;
	private WindowManager.LayoutParams mWMParamsShop;
	private View mWMViewShop;

	protected void initWindowDate() {
		mWindowManagerShop = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsShop = new WindowManager.LayoutParams();

		// The Context is cast to BaseActivity without a check, so this dialog needs a BaseActivity
		// Context.
		if (((BaseActivity) context).isFullScreen()) {
			mWMParamsShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

		mWMParamsShop.format = PixelFormat.RGBA_8888;
		mWMViewShop = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog_month_day, null);

		initView();
		openOrCloseWindowDate();
	}

	/**
	 * Before initWindowDate() sets the window manager this is a no-op; afterwards each call flips
	 * the shown flag, even if removeView throws.
	 */
	private void openOrCloseWindowDate() {
		if (mWindowManagerShop != null) {
			if (mIsWMShowShop) {
				try {
					mWindowManagerShop.removeView(mWMViewShop);
				} catch (Exception e) {
					LogUtil.printGlobalLog(e.getMessage());
				}
			} else {
				mWindowManagerShop.addView(mWMViewShop, mWMParamsShop);
			}
			mIsWMShowShop = !mIsWMShowShop;
		}
	}

	public void initView() {
		mBtnOk = (Button) mWMViewShop.findViewById(R.id.ok);
		mBtnCancel = (Button) mWMViewShop.findViewById(R.id.cancel);
		mDatePicker = (DateMonthAndDayPicker) mWMViewShop.findViewById(R.id.datePicker);

		mBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener receives the selection as the button's tag in MM-dd form; the
				// window then closes whatever the listener does.
				arg0.setTag(getFormatTime());
				if (mOkListener != null) {
					mOkListener.onSelected(arg0);
				}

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

	}

	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Time-of-day fields keep the current clock since only year, month and day are set; the
		// picker month is one-based, so month 12 becomes Calendar index 11.
		calendar.set(getYear(), getMonth() - 1, getDay());
		return calendar;
	}

	public Date getDate() {
		return getCalendar().getTime();
	}

	public long getTime() {
		return getDate().getTime();
	}

	public String getFormatTime() {
		return mDatePicker.getFormatTime("MM-dd");
	}

	/**
	 * Formats the millisecond value from getTime(), which carries the picker's year even though
	 * the default getFormatTime() omits it.
	 */
	public String getFormatTime(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		return format.format(getTime());
	}

	/**
	 * Ignored until initView() has found the picker; the getters return -1 in that state.
	 */
	public void setTime(int year, int month, int day) {
		if (mDatePicker == null) {
			return;
		}
		mDatePicker.setTime(year, month, day);
	}

	public int getYear() {
		if (mDatePicker == null) {
			return -1;
		}
		return mDatePicker.getYear();
	}

	public int getMonth() {
		if (mDatePicker == null) {
			return -1;
		}
		return mDatePicker.getMonth();
	}

	public int getDay() {
		if (mDatePicker == null) {
			return -1;
		}
		return mDatePicker.getDay();
	}

	public DateMonthAndDayPicker getDatePicker() {
		return mDatePicker;
	}

	public void setOkListener(OnSelectedListener okListener) {
		mOkListener = okListener;
	}

	public void setCancelListener(CancelCallback cancelListener) {
		this.mCancelListener = cancelListener;
	}

	interface OnSelectedListener {
		void onSelected(View v);

	}

	interface CancelCallback {
		void onCancel(View v);
	}
}
