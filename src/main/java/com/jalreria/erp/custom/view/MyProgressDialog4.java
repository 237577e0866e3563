/*
 * Progress dialog with a message and a cancel button, built from the third custom layout on a
 * white window background. Unlike the other variants, it uses the default dialog theme and sets no
 * gravity. The caller sets the button's text, click listener and visibility through the helper
 * methods, which work before show because the view is inflated in the constructor.
 */
package com.jalreria.erp.custom.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalreria.erp.R;

public class MyProgressDialog4 extends ProgressDialog {

    private TextView mTvInfo;
    private Button mBtnCancel;
    private View mView;

    public MyProgressDialog4(Context context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog3, null);
        mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);
        mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);

        // A six-digit colour is read as RRGGBB, so this is opaque white.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    public void setMessage(String pMessage) {
        mTvInfo.setText(pMessage);
    }

    public void setButtonName(String pValue){
        mBtnCancel.setText(pValue);
    }

    /**
     * Replaces any earlier listener; nothing else is attached to the button here.
     */
    public void setButtonListener(View.OnClickListener listener){
        mBtnCancel.setOnClickListener(listener);
    }

    public void changeButtonVistable(boolean pIsShow){
        // GONE removes the button from the layout rather than leaving an empty space.
        mBtnCancel.setVisibility(pIsShow ? View.VISIBLE : View.GONE);
    }
}
