package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragment;

/**
 * 注册结果: the server's answer to an employee registration (1424); going on hands the phone
 * number back to the login screen that opened the registration.
 */
public class RegisterEmployeeResultFragment extends BaseFragment {

    private String msg;
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read on every call, but the message is put on screen only when the
        // view is first built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            msg = bundle.getString("msg");
            phone = bundle.getString("phone");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_register_employee_result, container, false);
            TextView tvResult = (TextView) mView.findViewById(R.id.tvResult);
            tvResult.setText(msg);
            Button btnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
            btnConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToLogin();
                }
            });
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void backToLogin() {
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        // The phone goes back in the result Intent for the login screen. It is null when the
        // fragment got no arguments.
        mBaseFragmentActivity.closeActivity(intent);
    }

    @Override
    public void onUploadFinish(String result) {
    }

    @Override
    protected int getAction() {
        return 1425;
    }

    @Override
    protected String getName() {
        return "注册结果";
    }
}
