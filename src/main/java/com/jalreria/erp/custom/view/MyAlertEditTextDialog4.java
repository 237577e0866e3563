/*
 * Shows a dialog with four labelled text fields, an info line, an optional extra hint line and
 * confirm and cancel buttons. The constructor inflates the layout and caches every view, so that
 * titles, hints, input types and preset text for each field can be set before show(). onCreate
 * then attaches the view and sizes the window to 80 percent of the display width with a dimmed
 * backdrop. The caller reads each field back through its numbered getter, usually inside the
 * confirm listener. Button listeners go straight to the buttons, so neither button closes the
 * dialog unless its listener calls dismiss().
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

public class MyAlertEditTextDialog4 extends Dialog {
	private View mView;
	private Context mContext;
	private boolean showCancelButton;
	private TextView mTvInfo;
	/**
	 * tvHint is a separate text line, not a placeholder inside a field; only setHint touches it.
	 */
	private MyTypefaceTextView mTvTitle1, mTvTitle2, mTvTitle3,mTvTitle4,tvHint;
	private EditText mTvEditText1, mTvEditText2, mTvEditText3,mTvEditText4;
	private Button mBtnConfrim;
	private Button mBtnCancel;
	private RelativeLayout mLayoutCancel;
	private View viewTitle;
	private LinearLayout mLayoutEdt1;

	/**
	 * Every view is looked up here, so the setters work right after construction, before onCreate
	 * has run.
	 */
	public MyAlertEditTextDialog4(Context context, boolean showCancelButton) {
		super(context, R.style.MyDialog);
		this.showCancelButton = showCancelButton;
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		mView = inflater.inflate(R.layout.custom_alert_dialog_edittext4, null);
		viewTitle = mView.findViewById(R.id.viewTitle);
		mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);
		mTvTitle1 = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle1);
		mTvTitle2 = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle2);
		mTvTitle3 = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle3);
		mTvTitle4 = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle4);
		tvHint = (MyTypefaceTextView) mView.findViewById(R.id.tvHint);
		mTvEditText1 = (EditText) mView.findViewById(R.id.tvEditText1);
		mTvEditText2 = (EditText) mView.findViewById(R.id.tvEditText2);
		mTvEditText3 = (EditText) mView.findViewById(R.id.tvEditText3);
		mTvEditText4 = (EditText) mView.findViewById(R.id.tvEditText4);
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
		// For example, a 720-pixel-wide display gives a dialog 576 pixels wide; the int cast drops
		// any fraction.
		p.width = (int) (d.getWidth() * 0.8);
		p.alpha = 1.0f;
		p.dimAmount = 0.5f;
		p.gravity = Gravity.CENTER_HORIZONTAL;
		// Assignment leaves dim-behind as the only flag, which lets dimAmount 0.5 darken the
		// screen behind the dialog.
		p.flags = LayoutParams.FLAG_DIM_BEHIND;
		getWindow().setAttributes(p);
	}

	/**
	 * Empty string rather than null when the field is missing; the other three getters follow the
	 * same rule.
	 */
	public String getEditText1Message() {
		if (mTvEditText1 != null)
			return mTvEditText1.getText().toString();
		else
			return "";
	}

	/**
	 * The caret moves to the end of the new text so typing appends to it; null text skips
	 * setSelection, which would otherwise throw on msg.length().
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
	
	public String getEditText3Message() {
		if (mTvEditText3 != null)
			return mTvEditText3.getText().toString();
		else
			return "";
	}

	public void setEditText3Message(String msg) {
		if (mTvEditText3 != null) {
			mTvEditText3.setText(msg);
			if (msg != null)
				mTvEditText3.setSelection(msg.length());
		}
	}
	
	public String getEditText4Message() {
		if (mTvEditText4 != null)
			return mTvEditText4.getText().toString();
		else
			return "";
	}

	public void setEditText4Message(String msg) {
		if (mTvEditText4 != null) {
			mTvEditText4.setText(msg);
			if (msg != null)
				mTvEditText4.setSelection(msg.length());
		}
	}

	/**
	 * Only the second field gets the password variation, which masks its characters and replaces
	 * any input type set earlier through setInputType2.
	 */
	public void setPassWord() {
		mTvEditText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void setInputType2(int type) {
		mTvEditText2.setInputType(type);
	}
	
	public void setInputType3(int type) {
		mTvEditText3.setInputType(type);
	}
	
	public void setInputType4(int type) {
		mTvEditText4.setInputType(type);
	}

	/**
	 * Each numbered setHint sets the placeholder shown inside an empty field, while the unnumbered
	 * setHint fills the separate tvHint line.
	 */
	public void setHint2(String msg) {
		mTvEditText2.setHint(msg);
	}
	
	public void setHint3(String msg) {
		mTvEditText3.setHint(msg);
	}
	
	public void setHint4(String msg) {
		mTvEditText4.setHint(msg);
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
	
	public void setTitle3(String msg) {
		if (mTvTitle3 != null)
			mTvTitle3.setText(msg);
	}
	
	public void setTitle4(String msg) {
		if (mTvTitle4 != null)
			mTvTitle4.setText(msg);
	}
	
	/**
	 * The line becomes visible on the first call, and nothing here hides it again.
	 */
	public void setHint(String msg) {
		if (tvHint != null) {
			tvHint.setVisibility(View.VISIBLE);
			tvHint.setText(msg);
		}
	}

	public void setMessage(String string) {
		mTvInfo.setText(string);
	}

	public void setMessage(int info) {
		mTvInfo.setText(info);
	}

	public void setConfrimButtonListener(View.OnClickListener listener) {
		mBtnConfrim.setOnClickListener(listener);
	}

	/**
	 * Replaces the button's click handling, so whether cancelling closes the dialog depends
	 * entirely on this listener.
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
	 * GONE removes only the first field's row from layout; fields two to four and their getters
	 * are unaffected.
	 */
	public void hideEditText1() {
		mLayoutEdt1.setVisibility(View.GONE);
	}
}
