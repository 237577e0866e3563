/*
 * Offers three buttons that each open fragment 804, differing only in the integer stored under
 * "supClass" in the arguments: 1 for the label button, 2 for the bill button and 11 for the new
 * bill button. The view is inflated and wired once and then reused on later onCreateView calls.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragment;

public class PrintTemplateStyleFragment extends BaseFragment {

    private Button mBtnLabel;
    private Button mBtnBill;
    private Button mBtnBillNew;

    @Override
    public View onCreateView(LayoutInflater in, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view means the listeners are attached only once.
        if (mView == null) {
            mView = in.inflate(R.layout.fragment_print_template_style, container, false);
            initViews();
        }
        super.onCreateView(in, container, savedInstanceState);
        return mView;
    }

    /**
     * Each click builds a fresh Bundle, so the opened fragment receives only the supClass key.
     */
    private void initViews() {
        mBtnLabel = (Button) mView.findViewById(R.id.btnLabel);
        mBtnLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("supClass", 1);
                startNewFragment(804, data);
            }
        });

        mBtnBill = (Button) mView.findViewById(R.id.btnBill);
        mBtnBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("supClass", 2);
                startNewFragment(804, data);
            }
        });

        mBtnBillNew = (Button) mView.findViewById(R.id.btnBillNew);
        mBtnBillNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The value sent is 11, not 3, for the third button.
                data.putInt("supClass", 11);
                startNewFragment(804, data);
            }
        });
    }

    @Override
    protected String getName() {
        return "选择质保发票类型";
    }

    @Override
    protected int getAction() {
        return 803;
    }

}
