/*
 * Toolbar screen without a presenter, on the same scrollable layout with optional empty text and
 * an optional single menu entry. The toolbar is fixed to a white title, the design_light_pink
 * background and the back chevron icon, with a translucent status bar and no event bus.
 */
package com.jalreria.erp.mvp.base.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDynamicBaseWithToolBarBinding;

public abstract class EmptyPresenterDynamicActivity extends DataBindingActivity<LayoutDynamicBaseWithToolBarBinding> {


    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle(provideTitle());
        LinearLayout container = mViewBinding.container;
        // llParent must leave the scroll view before the container adopts it, because a view that
        // still has a parent cannot be added elsewhere.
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
        // There is no else branch and no empty-state helper here, so the empty text keeps the
        // visibility the layout gives it until a subclass changes it.
        if (isImmediatelyUpdateView()) {
            updateView();
        }
    }


    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        super.onSingleMenuItemClick(item);
    }

    @Override
    protected void createLocalMenu(Menu menu) {
        // provideSingleMenu is called twice, so an override should return the same label both
        // times.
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

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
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
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
