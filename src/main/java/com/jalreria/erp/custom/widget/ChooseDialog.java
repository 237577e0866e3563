/*
 * Abstract bottom wheel picker built from a string array and a preselected value, shown as soon as
 * it is constructed. The left button just dismisses, while the right button asks the subclass's
 * RightListener and dismisses only when it returns true, otherwise showing the message set through
 * setToast.
 */
package com.jalreria.erp.custom.widget;

import android.content.Context;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.widget.wheelView.WheelViewDialog;
import com.jalreria.erp.util.MyToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 通用滑动选择对话框
 */
public abstract class ChooseDialog extends WheelViewDialog {

    private static int Default_themeResId = R.style.dialog;
    private String[] items;
    private String selection;
    private String defaultToast = "";

    public ChooseDialog(Context context, String[] items, String title, String selection) {
        super(context, Default_themeResId);
        this.items = items;
        this.selection = selection;
        // items and selection must be assigned before this call, because show() runs onCreate,
        // which reads them through itemList() and selection(); the title view is found there too,
        // so setTvTitle has to come after.
        dialogShow();
        setTvTitle(title);
    }

    public List<String> itemList() {
        // Arrays.asList returns a fixed-size list backed by items, so it cannot be added to or
        // removed from.
        return Arrays.asList(items);
    }

    ;

    public void setTvLeftListener(WheelViewDialog dialog) {
        dismiss();
    }

    ;

    public void setTvRightListener(WheelViewDialog dialog) {
        if (RightListener(dialog)) {
            dismiss();
        } else {
            MyToastUtils.showToast(defaultToast);
        }
    }

    public String selection() {
        return selection;
    }

    ;

    public abstract boolean RightListener(WheelViewDialog dialog);

    public void setToast(String toast) {
        this.defaultToast = toast;
    }
}
