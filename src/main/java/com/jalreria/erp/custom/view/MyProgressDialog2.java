/*
 * Custom progress dialog built from the second layout on a fully transparent window background, so
 * only the layout's own drawing shows, centred. The view is inflated in the constructor so
 * setMessage works before show; onCreate sets it as the content.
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

public class MyProgressDialog2 extends ProgressDialog {

    private TextView mTvInfo;
    private View mView;

    public MyProgressDialog2(Context context) {
        super(context, R.style.MyDialog);
        mView = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog2, null);
        mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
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
