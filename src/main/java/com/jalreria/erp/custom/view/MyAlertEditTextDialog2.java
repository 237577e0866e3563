/*
 * Shows a dialog with two labelled text fields, an info line and confirm and cancel buttons; the
 * second field can be switched to password input. The constructor inflates the layout and caches
 * every view so that the setters can run before show(). onCreate then attaches that view and sizes
 * the window to 80 percent of the display width with a dimmed backdrop. Button listeners go
 * straight to the buttons, so neither button closes the dialog by itself. hideEditText1 removes
 * the first field's row, which leaves a single-field dialog.
 */
package com.jalreria.erp.custom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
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

public class MyAlertEditTextDialog2 extends Dialog {
	private View mView;
	private Context mContext;
	private boolean showCancelButton;
	private TextView mTvInfo;
	/**
	 * Labels above the two fields; the casts require these layout ids to be MyTypefaceTextView
	 * instances.
	 */
	private MyTypefaceTextView mTvTitle1, mTvTitle2;
	private EditText mTvEditText1, mTvEditText2;
	private Button mBtnConfrim;
	private Button mBtnCancel;
	private RelativeLayout mLayoutCancel;
	private View viewTitle;
	/**
	 * Row holding the first field, used only by hideEditText1.
	 */
	private LinearLayout mLayoutEdt1;

	public MyAlertEditTextDialog2(Context context, boolean showCancelButton) {
		super(context, R.style.MyDialog);
		this.showCancelButton = showCancelButton;
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		mView = inflater.inflate(R.layout.custom_alert_dialog_edittext2, null);
		viewTitle = mView.findViewById(R.id.viewTitle);
		mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);
		mTvTitle1 = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle1);
		mTvTitle2 = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle2);
		mTvEditText1 = (EditText) mView.findViewById(R.id.tvEditText1);
		mTvEditText2 = (EditText) mView.findViewById(R.id.tvEditText2);
		mLayoutEdt1 = (LinearLayout) mView.findViewById(R.id.layoutEdt1);
		mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
		mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
		mLayoutCancel = (RelativeLayout) mView.findViewById(R.id.layoutCancel);
		mLayoutCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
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
		// Width is 80 percent of the display, truncated; a 1080-pixel display gives 864 pixels.
		p.width = (int) (d.getWidth() * 0.8);
		p.alpha = 1.0f;
		p.dimAmount = 0.5f;
		p.gravity = Gravity.CENTER_HORIZONTAL;
		p.flags = LayoutParams.FLAG_DIM_BEHIND;
		getWindow().setAttributes(p);
	}

	/**
	 * Empty string rather than null when the field is missing, so callers can call string methods
	 * on the result without a check.
	 */
	public String getEditText1Message() {
		if (mTvEditText1 != null)
			return mTvEditText1.getText().toString();
		else
			return "";
	}

	/**
	 * After the text is set, the caret moves to its end; null text skips setSelection, since
	 * msg.length() would throw on null.
	 */
	public void setEditText1Message(String msg) {
		if (mTvEditText1 != null) {
			mTvEditText1.setText(msg);
			if (msg != null)
				mTvEditText1.setSelection(msg.length());
		}
	}

	public void setInputType1(int type) {
		mTvEditText1.setInputType(type);
	}

	public String getEditText2Message() {
		if (mTvEditText2 != null)
			return mTvEditText2.getText().toString();
		else
			return "";
	}

	public void setEditText2Message(String msg) {
		if (mTvEditText2 != null) {
			mTvEditText2.setText(msg);
			if (msg != null)
				mTvEditText2.setSelection(msg.length());
		}
	}

	/**
	 * The password variation masks typed characters. It replaces any input type set earlier by
	 * setInputType2, and a later setInputType2 call replaces it in turn.
	 */
	public void setPassWord() {
		mTvEditText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void setInputType2(int type) {
		mTvEditText2.setInputType(type);
	}

	public void setHint2(String msg) {
		mTvEditText2.setHint(msg);
	}

	public void setHint1(String msg) {
		mTvEditText1.setHint(msg);
	}

	public void setTitle1(String msg) {
		if (mTvTitle1 != null)
			mTvTitle1.setText(msg);
	}

	public void setTitle2(String msg) {
		if (mTvTitle2 != null)
			mTvTitle2.setText(msg);
	}

	public void setMessage(String string) {
		mTvInfo.setText(string);
	}

	/**
	 * The int is a string resource id, not a number to display.
	 */
	public void setMessage(int info) {
		mTvInfo.setText(info);
	}

	public void setConfrimButtonListener(View.OnClickListener listener) {
		mBtnConfrim.setOnClickListener(listener);
	}

	/**
	 * Replaces the button's click handling entirely; nothing here dismisses, so the listener has
	 * to call dismiss() if the dialog should close.
	 */
	public void setCancelButtonListener(View.OnClickListener listener) {
		mBtnCancel.setOnClickListener(listener);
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

	/**
	 * GONE removes the row from layout, and nothing here shows it again; getEditText1Message still
	 * returns whatever the hidden field holds.
	 */
	public void hideEditText1() {
		mLayoutEdt1.setVisibility(View.GONE);
	}
}
