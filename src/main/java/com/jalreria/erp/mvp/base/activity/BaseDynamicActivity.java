/*
 * Builds a toolbar screen on one fixed layout whose body can be taken out of its scroll view and
 * whose empty-state text can be dropped, then either fills the content at once or starts in the
 * empty state. Subclasses supply the title and updateView, switch the empty text with notEmpty or
 * setEmpty, and may offer one menu entry in place of the inherited menu.
 */
package com.jalreria.erp.mvp.base.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDynamicBaseWithToolBarBinding;

public abstract class BaseDynamicActivity<P extends IBasePresenter>
        extends BaseActivity<P, LayoutDynamicBaseWithToolBarBinding> {
    /**
     * Starts true and follows the last notEmpty or setEmpty call, even when the empty text view
     * has been removed from the layout.
     */
    private boolean isEmpty = true;

    public final boolean isEmpty() {
        return isEmpty;
    }

    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle(provideTitle());
        LinearLayout container = mViewBinding.container;
        // Without scrolling, llParent is detached from the scroll view before the scroll view
        // leaves the container, because a view that still has a parent cannot be added to another
        // one.
        if (!needScroll()) {
            LinearLayout llParent = mViewBinding.llParent;
            ScrollView scrollView = mViewBinding.scrollView;
            scrollView.removeView(llParent);
            container.removeView(scrollView);
            container.addView(llParent);
        }
        if (!needEmpty()) {
            container.removeView(mViewBinding.tvEmpty);
        }
        if (isImmediatelyUpdateView()) {
            updateView();
        } else {
            setEmpty();
        }
    }

    protected final void notEmpty() {
        if (needEmpty()) {
            mViewBinding.tvEmpty.setVisibility(View.GONE);
        }
        isEmpty = false;
    }

    protected final void setEmpty() {
        if (needEmpty()) {
            mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
        }
        isEmpty = true;
    }

    @Override
    protected void createLocalMenu(Menu menu) {
        // A null or empty label from provideSingleMenu keeps the inherited menu.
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
        return R.layout.layout_dynamic_base_with_tool_bar;
    }


    protected boolean needEmpty() {
        return true;
    }

    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    protected abstract CharSequence provideTitle();

    public abstract void updateView();

    protected boolean needScroll() {
        return true;
    }
}
