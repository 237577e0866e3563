// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the project's calls:
// the classic header: a line of text that says whether the list is refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Text only; the library's header adds arrow, progress and last-update views.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight(DensityUtil.dp2px(60));
        setText("下拉刷新");
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(boolean active) {
        setText(active ? "正在刷新..." : "下拉刷新");
    }
}
