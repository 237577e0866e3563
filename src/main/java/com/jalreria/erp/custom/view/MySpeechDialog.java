/*
 * Shows a dialog while speech recognition runs, with a volume indicator whose background drawable
 * changes with the reported volume. The constructor inflates the content view and finds the
 * indicator once. onCreate then attaches that view and sizes the window to full display width with
 * the area behind dimmed, and setVolumeBackground swaps the indicator image.
 */
package com.jalreria.erp.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalreria.erp.R;

/**
 * 语音识别过程中跳出的弹出框
 */


public class MySpeechDialog extends Dialog {

	private Context mContext;
	private View mView;
	private TextView tvSpeechVolume;

	public MySpeechDialog(Context context) {
		super(context, R.style.MyDialog);
		this.mContext = context;
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.custom_speech_dialog, null);
		tvSpeechVolume = (TextView) mView.findViewById(R.id.tvSpeechVolume);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent window background lets the inflated layout's own shape show instead of the
		// default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(mView);
		WindowManager manager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = display.getWidth();
		params.alpha = 1.0f;
		params.dimAmount = 0.5f;
		params.gravity = Gravity.CENTER_HORIZONTAL;
		// Assigning rather than OR-ing replaces all existing window flags with just the dim-behind
		// flag, so dimAmount 0.5 takes effect.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		getWindow().setAttributes(params);
	}

	public void setVolumeBackground(int volume) {
		// Maps the volume onto drawables speech_volume_1 to speech_volume_7, truncating toward
		// zero and clamping: volume 0 gives 1, volume 20 gives 20/4.25 = 4.7, so 4, and 40 gives
		// 9.4, clamped to 7.
		int index = (int) (volume / 4.25);
		if (index < 1) {
			index = 1;
		}
		if (index > 7) {
			index = 7;
		}
		// Resolves the drawable by name at runtime; a name with no matching resource yields id 0.
		int id = mContext.getResources().getIdentifier(
				"speech_volume_" + index, "drawable",
				mContext.getPackageName());
		tvSpeechVolume.setBackgroundResource(id);
	}

}
