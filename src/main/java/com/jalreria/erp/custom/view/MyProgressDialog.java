/*
 * Progress dialog whose content is a custom layout with one message text, shown centred over a
 * translucent black window (alpha 0xb0 out of 0xff). The view is inflated in the constructor, so
 * setMessage and showMessage work even before show; onCreate then installs it as the content.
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

public class MyProgressDialog extends ProgressDialog {

    private TextView mTvInfo;
    private View mView;

    public MyProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        mView = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null);
        mTvInfo = (TextView) mView.findViewById(R.id.tvInfo);

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#b0000000"));
        getWindow().setBackgroundDrawable(colorDrawable);

        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
    }

    /**
     * Takes a String, so it overloads rather than overrides
     * ProgressDialog.setMessage(CharSequence); only calls with a String-typed argument reach this
     * text.
     */
    public void setMessage(String pMessage) {
        mTvInfo.setText(pMessage);
    }

    /**
     * GONE removes the text from the layout instead of leaving a blank space.
     */
    public void showMessage(boolean pIsShow) {
        if (pIsShow) {
            mTvInfo.setVisibility(View.VISIBLE);
        } else {
            mTvInfo.setVisibility(View.GONE);
        }
    }
}
