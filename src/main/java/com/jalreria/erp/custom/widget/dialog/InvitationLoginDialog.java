/*
 * Centred, dimmed guest-prompt dialog with a close button and two action buttons, each of which
 * dismisses the dialog and starts an activity for a result. The close listener is bound in the
 * constructor, while the two action listeners are bound in onCreate, the first time the dialog is
 * shown. The context must be an Activity because both buttons cast it to one.
 */
package com.jalreria.erp.custom.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.utils.OtherUtil;

public class InvitationLoginDialog extends Dialog {
    private RelativeLayout layoutLeft;
    private RelativeLayout layoutRight;
    private RelativeLayout layoutClose;
    private Context mContext;
    private View mView;

    public InvitationLoginDialog(Context context) {
        super(context, R.style.MyDialog);// 设置自定义alertDialog
        this.mContext = context;
        // This content view is replaced in onCreate by mView, a separate inflation of the same
        // layout, and every listener is bound to views inside mView, so mView is the tree that
        // must end up displayed.
        setContentView(R.layout.custom_alert_dialog_visitor);
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.custom_alert_dialog_visitor, null);
        layoutLeft = (RelativeLayout) mView
                .findViewById(R.id.layoutLeft);
        layoutRight = (RelativeLayout) mView
                .findViewById(R.id.layoutRight);
        layoutClose = (RelativeLayout) mView
                .findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭alertDialog
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A colour value of 0 is fully transparent, so only the layout's own background is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(mView);

        android.view.WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        // Fixed size of 311 by 335 dp, converted with OtherUtil.dip2px.
        lp.width = OtherUtil.dip2px(mContext, 311f);// 设置宽度
        lp.height = OtherUtil.dip2px(mContext, 335f);
        lp.alpha = 1.0f; // 设置本身透明度
        lp.dimAmount = 0.5f; // 设置黑暗度
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone; that
        // flag is what makes dimAmount 0.5 darken the screen behind.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; // 背景变暗

        getWindow().setAttributes(lp);

        // 为布局文件中的控件设置监听
        setRightButtonListener();
        setLeftButtonListener();
    }

    public void setRightButtonListener() {
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the result returns to the owning activity's
                // onActivityResult with request code 2324.
                dismiss();
                Intent intent = new Intent(mContext,
                        FragmentActivity.class);
                intent.putExtra("action",
                        1424);
                ((Activity) mContext).startActivityForResult(
                        intent, 2324);

            }
        });
    }

    /**
     * 登陆按钮
     * layoutLeft
     */
    public void setLeftButtonListener() {
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to the owning activity with request code 2323, and the
                // alreadyInHome extra is set to true.
                dismiss();
                Intent intent = new Intent(mContext,
                        LoginBusinessActivity.class);
                intent.putExtra("alreadyInHome", true);
                ((Activity) mContext).startActivityForResult(
                        intent, 2323);
            }
        });
    }
}
