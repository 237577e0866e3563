/*
 * Shows centered messages through one lazily created shared instance, which inflates a custom
 * layout from the application context. Every display discards the previous Toast and builds a
 * fresh one.
 */
package com.jalreria.erp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;

public class ToastUtil {
	private static ToastUtil mToastUtil;
	private Toast mToast;
	private View mView;
	private TextView mTvBody;
	private Resources mResources;
	private static final int DURACTION = 1000;

	private ToastUtil() {
		initToast();
	}

	private void initToast() {
		Context context = AppContext.getAppContext();
		mResources = context.getResources();
		mToast = new Toast(context);
		mView = LayoutInflater.from(context).inflate(R.layout.custom_toast,
				null);
		mTvBody = (TextView) mView.findViewById(R.id.tvToast);
		mToast.setView(mView);
	}

	/**
	 * Creates the instance on the first call and returns that same one afterward.
	 */
	public static ToastUtil getInstall() {
		if (mToastUtil == null) {
			mToastUtil = new ToastUtil();
		}
		return mToastUtil;
	}

	public void showToast(String msg) {
		show(msg, DURACTION);
	}

	public void showToast(int recId) {
		// Rebuilds the toast and its views if resources were never captured, so getString below
		// has a source.
		if (mResources == null) {
			initToast();
		}
		show(mResources.getString(recId), DURACTION);
	}

	public void showToast(String msg, int duration) {
		show(msg, duration);
	}

	public void showToast(int recId, int duration) {
		if (mResources == null) {
			initToast();
		}
		show(mResources.getString(recId), duration);
	}

	private void show(String msg, int duration) {
		// Any exception while building or showing is caught and dropped, so callers see no error.
		try {
			// Clearing the reference makes the next check always true, so each message gets a new
			// Toast and inflated view.
			mToast = null;
			if (null == mToast) {
				initToast();
			}
			mTvBody.setText(msg);
			mToast.setDuration(duration);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			mToast.show();
		} catch (Exception e) {
		}
	}
}
