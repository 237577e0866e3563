/*
 * Reuses the second progress layout on an opaque black window background, centred. The layout is
 * inflated in the constructor and set as the content in onCreate, so setMessage works before show.
 */
package com.jalreria.erp.custom.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalreria.erp.R;

public class MyProgressDialog3 extends ProgressDialog {

    private TextView mTvInfo;
    private View mView;

    public MyProgressDialog3(Context context) {
        super(context, R.style.MyDialog);
        mView = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog2, null);
        mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FF000000"));
        getWindow().setBackgroundDrawable(colorDrawable);

        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    /**
     * String overload, separate from ProgressDialog.setMessage(CharSequence), that writes to the
     * layout's message text.
     */
    public void setMessage(String pMessage) {
        mTvInfo.setText(pMessage);
    }
}
