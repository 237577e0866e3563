/*
 * Shows a year-month-day picker as a view added directly to the WindowManager rather than as an
 * Android dialog. Callers construct it with a Context, register OK and cancel listeners, then call
 * initWindowDate(), which inflates the layout, wires the buttons through initView() and opens the
 * window. openOrCloseWindowDate() toggles the view in and out using the mIsWMShowShop flag, and
 * both buttons close it after notifying their listener. The date getters read the DatePicker found
 * in the inflated layout, so they return real values only after initView() has run.
 */
package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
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

public class TimeDatePickerDialog {
	private DatePicker mDatePicker;
	private Button mBtnOk;
	private Button mBtnCancel;
	private OnSelectedListener mOkListener;
	private CancelCallback mCancelListener;
	private Context context;

	public TimeDatePickerDialog(Context context) {
		this.context = context;
	}

	/**
	 * Tracks whether mWMViewShop is attached; once the window manager is set,
	 * openOrCloseWindowDate() flips it on every call, even when removeView throws.
	 */
	private boolean mIsWMShowShop = false;
	private WindowManager mWindowManagerShop;
	private WindowManager.LayoutParams mWMParamsShop;
	private View mWMViewShop;

	public void initWindowDate() {
		mWindowManagerShop = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mWMParamsShop = new WindowManager.LayoutParams();

		// Full screen is requested only when the Context is a BaseActivity reporting full screen;
		// any other Context keeps the default flags.
		if (context instanceof BaseActivity) {
			if (((BaseActivity) context).isFullScreen()) {
				mWMParamsShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
			}
		}

		mWMParamsShop.format = PixelFormat.RGBA_8888;
		mWMViewShop = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog, null);

		initView();
		openOrCloseWindowDate();
	}

	private static final String TAG = "TimeDatePickerDialog";

	/**
	 * Calls before initWindowDate() do nothing because mWindowManagerShop is still null.
	 */
	public void openOrCloseWindowDate() {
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
		mDatePicker = (DatePicker) mWMViewShop.findViewById(R.id.datePicker);

		mBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The selected date, as yyyy-MM-dd, reaches the listener as the button's tag, so
				// onSelected can read it with getTag().
				arg0.setTag(getFormatTime());
				Log.d(TAG, "onClick: time=" + getFormatTime());
				if (mOkListener != null) {
					Log.d(TAG, "onClick: mOkListener is not null");
					mOkListener.onSelected(arg0);
				}else {
					Log.d(TAG, "onClick: mOkListener is null");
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
		mDatePicker.setOnSelectingListener(new DatePicker.OnSelectingListener() {
			@Override
			public void selected(boolean selected) {
			}
		});
	}

	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Only year, month and day are set, so the time of day stays at the moment of the call;
		// the picker's month is one-based, so month 3 becomes Calendar index 2.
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
		return mDatePicker.getFormatTime("yyyy-MM-dd");
	}

	public String getFormatTimeChina() {
		return mDatePicker.getFormatTime("yyyy年MM月dd日");
	}

	/**
	 * Formats through getTime(), so hour or minute fields in the pattern show the current clock
	 * rather than a picked value.
	 */
	public String getFormatTime(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		return format.format(getTime());
	}

	/**
	 * Does nothing before initView() has looked up the picker; the getters below likewise return
	 * -1 in that state.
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

	public DatePicker getDatePicker() {
		return mDatePicker;
	}

	public void setOkListener(OnSelectedListener okListener) {
		mOkListener = okListener;
	}

	public void setCancelListener(CancelCallback cancelListener) {
		this.mCancelListener = cancelListener;
	}

	public interface OnSelectedListener {
		void onSelected(View v);

	}

	public interface CancelCallback {
		void onCancel(View v);
	}
}
