/*
 * Shows a result screen built from intent extras: a title, a result line, an optional description
 * and one or two buttons. Whichever way the user leaves, the attached ResultReceiver, when
 * present, gets exactly one code before the screen closes: positive for the main button, negative
 * for the second button, and none for the back key.
 */
package com.jalreria.erp.module.common.process;

import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutProcessBinding;
import com.jalreria.erp.module.consumer.common.Constants;
import com.jalreria.erp.mvp.base.activity.DataBindingActivity;

/**
 * 处理结果页，两个按钮的点击及返回键通过 ResultReceiver 回传结果
 */
@Route(path = "/module/common/process")
public class ProcessActivity extends DataBindingActivity<LayoutProcessBinding> {

    @Autowired(name = "KEY_SINGLE_BUNDLE")
    String title;

    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String result;

    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    String description;

    /**
     * Stays false when the extra is absent, because the injector passes the current value as the
     * default.
     */
    @Autowired(name = "KEY_FOURFOLD_BUNDLE")
    boolean showNegative = false;

    @Autowired(name = "KEY_FIVEFOLD_BUNDLE")
    String negativeName;

    @Autowired(name = "KEY_SIXFOLD_BUNDLE")
    String positiveName = "关闭";

    @Autowired(name = "KEY_RECEIVER")
    ResultReceiver receiver;


    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        super.initView();

        mViewBinding.tvResult.setText(result);

        // An empty or null description hides the view entirely, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(description)) {
            mViewBinding.tvDescription.setVisibility(View.GONE);
        } else {
            mViewBinding.tvDescription.setVisibility(View.VISIBLE);
            mViewBinding.tvDescription.setText(description);
        }

        // Only the second button is toggled; the main button is always visible.
        if (showNegative) {
            mViewBinding.btnRetry.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.btnRetry.setVisibility(View.GONE);
        }

        mViewBinding.btnRetry.setText(negativeName);
        mViewBinding.btnRetry.setOnClickListener(v -> {

            // The null check lets the screen work when it is launched without a receiver; the
            // activity finishes either way.
            if (receiver != null) {
                receiver.send(Constants.RESULT_NEGATIVE, null);
            }
            finish();

        });

        mViewBinding.btn.setText(positiveName);
        mViewBinding.btn.setOnClickListener(v -> {

            if (receiver != null) {
                receiver.send(Constants.RESULT_POSITIVE, null);
            }

            finish();
        });


    }

    @Override
    public void onBackPressedSupport() {
        // The code is sent before delegating to super, so the caller hears about the back-key exit
        // through the same receiver as the buttons.
        if (receiver != null) {
            receiver.send(Constants.RESULT_NONE, null);
        }

        super.onBackPressedSupport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_process;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }
}
