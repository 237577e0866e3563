/*
 * Shows a dialog that asks for one text entry, with a title row, an info line and confirm and
 * cancel buttons. The constructor inflates the layout, caches its views and wires the cancel
 * button itself: a click always dismisses the dialog first and then calls any listener stored
 * through setCancelButtonListener. The confirm listener goes straight to its button, and the
 * caller reads the typed text with getEditTextMessage. onCreate attaches the prepared view and
 * sizes the window to 80 percent of the display width with a dimmed backdrop, and
 * setAsMultEditView turns the single field into a taller multi-line box.
 */
package com.jalreria.erp.custom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class MyAlertEditTextDialog extends Dialog {
	private View mView;
	private Context mContext;
	private boolean showCancelButton;
	private TextView mTvInfo;
	private EditText mTvEditText;
	private Button mBtnConfrim;
	private Button mBtnCancel;
	private RelativeLayout mLayoutCancel;
	private View viewTitle;
	private TextView tvTitle;
	/**
	 * Caller's cancel callback, held here instead of on the button so the built-in dismiss still
	 * runs; when it is null, cancel only dismisses.
	 */
	private View.OnClickListener mCancelListener;

	public MyAlertEditTextDialog(Context context, boolean showCancelButton) {
		super(context, R.style.MyDialog);
		this.showCancelButton = showCancelButton;
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		mView = inflater.inflate(R.layout.custom_alert_dialog_edittext, null);
		viewTitle = mView.findViewById(R.id.viewTitle);
		mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);
		tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		mTvEditText = (EditText) mView.findViewById(R.id.tvEditText);
		mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
		mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
		mLayoutCancel = (RelativeLayout) mView.findViewById(R.id.layoutCancel);
		mLayoutCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);

		// Dismiss runs before the callback, but the cached views remain, so the callback can still
		// read the entered text.
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (null != mCancelListener) {
					mCancelListener.onClick(v);
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(mView);
		WindowManager manager = (WindowManager) mContext.getSystemService(Activity.WINDOW_SERVICE);
		Display d = manager.getDefaultDisplay();
		LayoutParams p = getWindow().getAttributes();
		// For example, a 720-pixel-wide display gives a dialog 576 pixels wide.
		p.width = (int) (d.getWidth() * 0.8);
		p.alpha = 1.0f;
		p.dimAmount = 0.5f;
		p.gravity = Gravity.CENTER_HORIZONTAL;
		p.flags = LayoutParams.FLAG_DIM_BEHIND;
		getWindow().setAttributes(p);
	}

	/**
	 * Returns an empty string instead of null when the field is missing, so callers can use the
	 * result directly.
	 */
	public String getEditTextMessage() {
		if (mTvEditText != null)
			return mTvEditText.getText().toString();
		else
			return "";
	}
	
	/**
	 * A key listener set here and a later setInputType call each overwrite the other's effect on
	 * the field, so the last call wins.
	 */
	public void setIsNumber(){
		mTvEditText.setKeyListener(new DigitsKeyListener(true, false)); // 仅可输入带符号整数
	}

	public void setEditTextMessage(String msg) {
		if (mTvEditText != null) {
			mTvEditText.setText(msg);
			// The caret moves to the end of the preset text so typing appends to it; "42" puts it
			// at offset 2. Empty or null text skips the move, and an exception from setSelection
			// is caught so the text stays set.
			try {
				if (!TextUtils.isEmpty(msg))
					mTvEditText.setSelection(msg.length());
			} catch (Exception e) {
			}
		}
	}

	public void setInputType(int type) {
		mTvEditText.setInputType(type);
	}

	/**
	 * Writes the title row, not the info line; setInfoMessage is what fills the info line.
	 */
	public void setMessage(String string) {
		setTitle(string);
	}

	/**
	 * Also makes the title row visible again, undoing an earlier setHideTitle(true).
	 */
	public void setTitle(String string) {
		viewTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(string);
	}

	/**
	 * The text and the visibility change together, so the info line appears as soon as it has
	 * content.
	 */
	public void setInfoMessage(String info) {
		mTvInfo.setText(info);
		mTvInfo.setVisibility(View.VISIBLE);
	}

	public void setHint(String msg) {
		mTvEditText.setHint(msg);
	}

	public void setConfrimButtonListener(View.OnClickListener listener) {
		mBtnConfrim.setOnClickListener(listener);
	}

	public void setCancelButtonListener(View.OnClickListener listener) {
		mCancelListener = listener;
	}

	public void setConfrimButtonText(String text) {
		mBtnConfrim.setText(text);
	}

	public void setConfrimButtonText(int text) {
		mBtnConfrim.setText(text);
	}

	public void setCancelButtonText(String text) {
		mBtnCancel.setText(text);
	}

	public void setCancelButtonText(int text) {
		mBtnCancel.setText(text);
	}

	public void setHideTitle(boolean hide) {
		if (hide) {
			viewTitle.setVisibility(View.GONE);
		} else {
			viewTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Height wraps the content with at least five lines, and text starts at the top. The cast
	 * requires the field's parent to be a LinearLayout; any other parent throws
	 * ClassCastException.
	 */
	public void setAsMultEditView() {
		if (mTvEditText != null) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvEditText.getLayoutParams();
			lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			mTvEditText.setLayoutParams(lp);
			mTvEditText.setMinLines(5);
			mTvEditText.setSingleLine(false);
			mTvEditText.setGravity(Gravity.TOP);
		}
	}

}
