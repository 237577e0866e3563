/*
 * Shows a confirm dialog built from one inflated layout, with a title row, a message line and
 * confirm and cancel buttons. The constructor inflates the layout and caches its child views right
 * away, so the setters can fill text, colour and listeners before the dialog is shown. onCreate
 * later attaches that same view as content and sizes the window. The cancel area's visibility is
 * fixed at construction, and button listeners go straight to the buttons, so a click closes the
 * dialog only if the listener calls dismiss().
 */
package com.jalreria.erp.custom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class MyAlertDialog extends Dialog {
	/**
	 * Inflated root view, created in the constructor and set as content in onCreate; every cached
	 * child view below is looked up in it.
	 */
	private View mView;
	private Context mContext;
	private boolean showCancelButton;
	private TextView mTvTitle;
	private TextView mTvInfo;
	private Button mBtnConfrim;
	private Button mBtnCancel;
	private RelativeLayout mLayoutCancel;
	private View viewTitle;
	
	public MyAlertDialog(Context context,boolean showCancelButton){
		super(context, R.style.MyDialog);
		this.showCancelButton = showCancelButton;
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		mView = inflater.inflate(R.layout.custom_alert_dialog, null);
		viewTitle = mView.findViewById(R.id.viewTitle);
		mTvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);
		mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
		mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
		mLayoutCancel = (RelativeLayout) mView.findViewById(R.id.layoutCancel);
		// GONE rather than INVISIBLE, so a hidden cancel area takes up no space.
		mLayoutCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A ColorDrawable of colour 0 is fully transparent, so the theme's window background is
		// replaced and only the layout's own background shows.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(mView);
		WindowManager manager = (WindowManager) mContext
				.getSystemService(Activity.WINDOW_SERVICE);
		Display d = manager.getDefaultDisplay();
		LayoutParams p = getWindow().getAttributes();
		// Width is 80 percent of the display width, truncated by the int cast; a 1080-pixel-wide
		// display gives 864.
		p.width = (int) (d.getWidth() * 0.8);
		p.alpha = 1.0f;
		p.dimAmount = 0.5f;
		p.gravity = Gravity.CENTER_HORIZONTAL;
		// Plain assignment replaces any flags already in the attributes, leaving only dim-behind,
		// which is what makes dimAmount darken the screen behind.
		p.flags = LayoutParams.FLAG_DIM_BEHIND;
		getWindow().setAttributes(p);
	}
	public void setMessage(String string) {
		mTvInfo.setText(string);
	}
	public void setMessage(SpannableStringBuilder builder) {
		mTvInfo.setText(builder);
	}
	public void setTitle(String string) {
		mTvTitle.setText(string);
	}
	/**
	 * Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB" and throws
	 * IllegalArgumentException for text it cannot parse.
	 */
	public void setTitleColor(String titleColor) {
		mTvTitle.setTextColor(Color.parseColor(titleColor));
	}
	/**
	 * The int is used as a string resource id, not printed as a number; an id with no matching
	 * resource throws.
	 */
	public void setMessage(int info){
		mTvInfo.setText(info);
	}
	public void setConfrimButtonListener(View.OnClickListener listener){
		mBtnConfrim.setOnClickListener(listener);
	}
	public void setCancelButtonListener(View.OnClickListener listener){
		mBtnCancel.setOnClickListener(listener);
	}
	public void setConfrimButtonText(String text){
		mBtnConfrim.setText(text);
	}
	public void setConfrimButtonText(int text){
		mBtnConfrim.setText(text);
	}
	public void setCancelButtonText(String text){
		mBtnCancel.setText(text);
	}
	public void setCancelButtonText(int text){
		mBtnCancel.setText(text);
	}
	public void setHideTitle(boolean hide){
		if(hide){
			viewTitle.setVisibility(View.GONE);
		}else{
			viewTitle.setVisibility(View.VISIBLE);
		}
	}
}
