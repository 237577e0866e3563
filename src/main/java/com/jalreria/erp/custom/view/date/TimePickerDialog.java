/*
 * Shows an hour-and-minute TimePicker as a view added directly to the WindowManager. After
 * listeners are set, initWindowDate() inflates the layout and calls initView(), which finds the
 * buttons and the picker (registered under the id datePicker); initWindowDate() then adds the
 * view. openOrCloseWindowDate() toggles the view with the mIsWMShowShop flag. OK passes the picked
 * time to its listener as the button's tag, and both buttons then close the window.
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

public class TimePickerDialog {
	private TimePicker mTimePicker;
	
	private Button mBtnOk;
	private Button mBtnCancel;
	
	private OnSelectedListener mOkListener;
	private CancelCallback mCancelListener;

	private Context context;

	public TimePickerDialog(Context context) {
		this.context = context;
	}

	private boolean mIsWMShowShop = false;
	private WindowManager mWindowManagerShop;
	private WindowManager.LayoutParams mWMParamsShop;
	private View mWMViewShop;

	protected void initWindowDate() {
	       mWindowManagerShop = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        mWMParamsShop = new WindowManager.LayoutParams();

		// Casts the Context unchecked, so this dialog requires a BaseActivity Context.
		if (((BaseActivity)context).isFullScreen()) {
			mWMParamsShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}

	        mWMParamsShop.format = PixelFormat.RGBA_8888;
	        mWMViewShop = LayoutInflater.from(context).inflate(R.layout.time_date_picker_dialog, null);

	        initView();
		openOrCloseWindowDate();
	}

	/**
	 * No-op until initWindowDate() sets the window manager; the flag flips after every later call,
	 * even when removeView throws.
	 */
	private void openOrCloseWindowDate() {
	       if(mWindowManagerShop != null) {
	            if(mIsWMShowShop) {
	                try {
	                    mWindowManagerShop.removeView(mWMViewShop);
	                } catch (Exception  e) {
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
		mTimePicker = (TimePicker) mWMViewShop.findViewById(R.id.datePicker);
		
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The tag holds TimePicker.getTime(), the hour and minute labels joined by a
				// colon.
				arg0.setTag(getFormatTime());
				if(mOkListener != null) {
					mOkListener.onSelected(arg0);
				}

				openOrCloseWindowDate();
			}
		});
		
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCancelListener != null) {
					mCancelListener.onCancel(v);
				}

				openOrCloseWindowDate();
			}
		});
		mTimePicker.setOnSelectingListener(new TimePicker.OnSelectingListener() {
			@Override
			public void selected(boolean selected) {

			}
		});
	}

	/*** 格式化输出时间* @return 时间字符串*/
	public String getFormatTime() {
		// Before initView() the picker is missing, so an empty string is returned instead;
		// getHour() and getMinute() return -1 in the same state.
		if (mTimePicker == null) {
			return "";
		}
		return mTimePicker.getTime();
	}

	/**
	 * Forwards to TimePicker.setTime(), which ignores hours outside 0-23 and minutes outside 0-59.
	 */
	public void setTime(int hour, int minute) {
		if (mTimePicker == null) {
			return;
		}
		mTimePicker.setTime(hour, minute);
	}

	public int getHour() {
		if (mTimePicker == null) {
			return -1;
		}
		return mTimePicker.getHour();
	}

	public int getMinute() {
		if (mTimePicker == null) {
			return -1;
		}
		return mTimePicker.getMinute();
	}

	public TimePicker getTimePicker() {
		return mTimePicker;
	}

	public void setOkListener(OnSelectedListener okListener) {
		mOkListener = okListener;
	}
	
	public void setCancelListener(CancelCallback cancelListener) {
		this.mCancelListener = cancelListener;
	}

    interface OnSelectedListener{
    	void onSelected(View v);

    }
    
    interface CancelCallback{
    	void onCancel(View v);
    }
}
