/*
 * Toolbar screen on a recycler layout: initView sets the title, shows the empty text first,
 * removes it when needEmpty is false, and calls updateView only when isImmediatelyUpdateView
 * returns true. The empty text is switched with notEmpty and isEmpty, and a single menu entry can
 * replace the inherited menu.
 */
package com.jalreria.erp.mvp.base.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDynamicBaseWithRecyclerToolBarBinding;

public abstract class BaseDynamicRecyclerActivity<P extends IBasePresenter>
        extends BaseActivity<P, LayoutDynamicBaseWithRecyclerToolBarBinding> {

    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle(provideTitle());
        // When needEmpty is false this call does nothing, so showing the text before it may be
        // removed causes no conflict.
        isEmpty();
        if (!needEmpty()) {
            mViewBinding.container.removeView(mViewBinding.tvEmpty);
        }
        if (isImmediatelyUpdateView()) {
            updateView();
        }
    }

    protected void notEmpty() {
        if (needEmpty()) {
            mViewBinding.tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the empty text visible instead of returning a value; no empty flag is kept in this
     * class.
     */
    protected void isEmpty() {
        if (needEmpty()) {
            mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        super.onSingleMenuItemClick(item);
    }

    @Override
    protected void createLocalMenu(Menu menu) {
        if (TextUtils.isEmpty(provideSingleMenu())) {
            super.createLocalMenu(menu);
        } else {
            createSingleMenu(menu, provideSingleMenu());
        }

    }

    protected CharSequence provideSingleMenu() {
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_dynamic_base_with_recycler_tool_bar;
    }


    protected boolean needEmpty() {
        return true;
    }

    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    protected abstract CharSequence provideTitle();

    public abstract void updateView();

}
