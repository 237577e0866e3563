/*
 * A dialog that collects a free-text value and a count, with minus and plus buttons that step the
 * count field by one and never write a value below zero. The constructor inflates the layout and
 * wires the step buttons, so the getters, setters and listener methods can be used before show().
 * onCreate attaches the view and sizes the window to 80% of the display width. Each step re-reads
 * the count field text through getNumberMessage, so the next step starts from text the user typed
 * or from text set with setNumberMessage.
 */
package com.jalreria.erp.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalreria.erp.R;

public class MyAlertShopReplenishmentDialog extends Dialog {

    MyTypefaceTextView tvTitle;
    private Button mBtnCancel, mBtnConfrim;
    private Button mAddbt,mSubbt;
    private View viewTitle;
    private RelativeLayout mLayoutCancel;
    private View mView;
    private boolean showCancelButton;
    private Context mContext;
    private EditText mTvEditText,mEdtNumber;

    /**
     * Both step buttons share this scratch value. It is overwritten from the field text on every
     * click, so it carries no state from one click to the next.
     */
    private int  number;

    public MyAlertShopReplenishmentDialog(Context context, boolean showButton) {
        super(context, R.style.MyDialog);
        showCancelButton = showButton;
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.custom_alert_dialog_shop_replenishment, null);
        viewTitle = mView.findViewById(R.id.viewTitle);
        tvTitle = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle);
        mTvEditText = (EditText) mView.findViewById(R.id.tvEditText);
        mEdtNumber = (EditText) mView.findViewById(R.id.edtNumber);
        mSubbt = (Button) mView.findViewById(R.id.subbt);
        mSubbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or non-integer field is treated as zero.
                try {
                    number = Integer.parseInt(getNumberMessage());
                } catch (NumberFormatException e) {
                    number = 0;
                }
                // The count is decremented first and the change is undone if it went negative. "3"
                // becomes 2, but "0" or an empty field goes to -1 and is put back to 0. In that
                // case only a toast is shown and the field text is left as it was.
                if(--number < 0){
                    number++;
                    Toast.makeText(mContext,"请输入一个大于0的数字", Toast.LENGTH_SHORT).show();;
                } else {
                    mEdtNumber.setText(String.valueOf(number));
                }
            }
        });
        mAddbt = (Button) mView.findViewById(R.id.addbt);
        mAddbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    number = Integer.parseInt(getNumberMessage());
                } catch (NumberFormatException e) {
                    number = 0;
                }
                // Going negative here needs a negative start: "-5" becomes -4, which is undone to
                // -5 with a toast, while "-1" becomes 0 and is written. Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE and is also undone.
                if(++number < 0){
                    number--;
                    Toast.makeText(mContext,"请输入一个大于0的数字", Toast.LENGTH_SHORT).show();;
                } else {
                    mEdtNumber.setText(String.valueOf(number));
                }
            }
        });
        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
        mLayoutCancel = (RelativeLayout) mView.findViewById(R.id.layoutCancel);
        // The cancel row's visibility is set once from the constructor flag and is never changed
        // afterwards.
        mLayoutCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own drawable frame the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(mView);
        WindowManager m = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        // For example, a display 1080 px wide gives a dialog 864 px wide.
        p.width = (int) (d.getWidth() * 0.8);  //宽度设置为屏幕的0.8
        p.alpha = 1.0f;      //设置本身透明度
        p.dimAmount = 0.5f;      //设置黑暗度
        p.gravity = Gravity.CENTER_HORIZONTAL;
        // This assignment replaces every existing window flag with FLAG_DIM_BEHIND alone, so the
        // dimAmount above applies.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(p);

    }

    /**
     * Returns the raw field text, not a number, so the result can be empty or non-numeric; the
     * step buttons parse such text as zero. The "0" fallback is used only when the field view was
     * not found.
     */
    public String getNumberMessage() {
        if (mEdtNumber != null) {
            return mEdtNumber.getText().toString();
        }
        return "0";
    }

    public void setNumberMessage(String message) {
        if (mEdtNumber != null) {
            mEdtNumber.setText(message);
        }
    }

    public String getEditTextMessage() {
        if (mTvEditText != null) {
            return mTvEditText.getText().toString();
        }
        return "";
    }

    /**
     * This restricts the free-text field, not the count field, to digit keys with no sign and no
     * decimal point.
     */
    public void setIsNumber() {
        mTvEditText.setKeyListener(new DigitsKeyListener(false,false));
    }

    public void setEditTextMessage(String message) {
        if (mTvEditText != null) {
            mTvEditText.setText(message);
        }
    }

    /**
     * EditText.setInputType also replaces the key listener, so calling this after setIsNumber can
     * undo the digits-only restriction. Order matters.
     */
    public void setInputType(int inputType) {
        mTvEditText.setInputType(inputType);
    }

    public void setConfrimButtonListener(View.OnClickListener listener) {
        mBtnConfrim.setOnClickListener(listener);
    }

    public void setCancelButtonListener(View.OnClickListener listener) {
        mBtnCancel.setOnClickListener(listener);
    }

    public void setConfrimButtonText(String text) {
        mBtnConfrim.setText(text);
    }

    public void setConfrimButtonText(int resId) {
        mBtnConfrim.setText(resId);
    }

    public void setCancelButtonText(String text) {
        mBtnCancel.setText(text);
    }

    public void setCancelButtonText(int resId) {
        mBtnCancel.setText(resId);
    }


    /**
     * Writes only the custom title view; the window title set through Dialog.setTitle is left
     * unchanged.
     */
    public void setDialogTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setHideTitle(boolean hide) {
        if (hide == true) {
            viewTitle.setVisibility(View.GONE);
        } else {
            viewTitle.setVisibility(View.VISIBLE);
        }
    }

}
