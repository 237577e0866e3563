/*
 * Abstract bottom-anchored, full-width wheel picker dialog. In onCreate it inflates the layout,
 * fills the wheel from the subclass's itemList(), preselects the subclass's selection(), and binds
 * the listeners. The wheel listener keeps itemString and index current, and button clicks go to
 * the abstract left and right handlers. All views are looked up in onCreate, so the text setters
 * and setSelection work only after the dialog has been shown.
 */
package com.jalreria.erp.custom.widget.wheelView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;

import java.util.List;

public abstract class WheelViewDialog extends Dialog implements View.OnClickListener,IWheelView {
    private String TAG = "自定义滑动对话框";
    private TextView tvLeft, tvRight, tvTitle;
    private WheelView wheelView;
    private String itemString=""; // 选中的字符
    private int index=0; // 选中的item的index
    /**
     * Resolved from the application context when the dialog is constructed, not from the dialog's
     * own context.
     */
    private int default_buttonColor = AppContext.getAppContext().getResources().getColor(R.color.text_clickable);

    public WheelViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 底部显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        wheelView = (WheelView) findViewById(R.id.wheelView);
        tvLeft.setTextColor(default_buttonColor);
        tvRight.setTextColor(default_buttonColor);
        List<String> list = itemList();

        wheelView.setOffset(1);
        wheelView.setItems(list);

        String select = selection();
        // With a null or empty selection, itemString stays empty and index stays 0 until the wheel
        // reports a choice.
        if (!TextUtils.isEmpty(select)) {
            // 设置上次选择过的item或者是将要显示的item
            for (int i = 0; i < list.size(); i++) {
                if (select.equals(list.get(i))) {
                    this.itemString = select;
                    // index is stored as i + 1 while the wheel receives i. If select equals the
                    // third item (i = 2), index becomes 3 and setSelection(2) is called. The loop
                    // does not stop at a match, so with duplicate items the last match wins.
                    this.index = i+1;
                    setSelection(i);
                }
            }
        }
    }

    public abstract List<String> itemList();

    public abstract String selection();

    private void initData() {

    }

    private void initListener() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                // These fields change only when the wheel reports a selection; until then they
                // hold the values set in initView.
                itemString = item;
                index = selectedIndex;
            }
        });
    }

    @Override
    public String getItemString() {
        return itemString;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setSelection(int index) {
        Log.d("测试一下","setSelection=="+index);
        // wheelView is assigned in initView, so this requires onCreate to have run first.
        wheelView.setSelection(index);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvLeft(String string) {
        tvLeft.setText(string);
    }

    public void setTvRight(String string) {
        tvRight.setText(string);
    }

    abstract public void setTvLeftListener(WheelViewDialog wheelViewDialog);

    abstract public void setTvRightListener(WheelViewDialog wheelViewDialog);

    @Override
    public void dialogShow() {
        show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons use this dialog as their click listener; each handler receives the dialog
        // so it can read getItemString and getIndex.
        switch (v.getId()) {
            case R.id.tvLeft:
                setTvLeftListener(this);
                break;
            case R.id.tvRight:
                setTvRightListener(this);
                break;
        }
    }
}
