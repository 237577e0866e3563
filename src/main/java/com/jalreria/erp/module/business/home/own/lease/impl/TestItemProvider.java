/*
 * A menu list item that holds a fixed title and a drawable resource id. When it is bound, it casts
 * the binding to the main menu item layout, sets the image and title, and makes the root view
 * clickable. A click that ViewUtil does not flag as a double click posts this item on the default
 * EventBus.
 */
package com.jalreria.erp.module.business.home.own.lease.impl;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutAdapterMainMenuItemBinding;
import com.jalreria.erp.module.business.home.own.lease.provider.ItemProvider;
import com.jalreria.erp.mvp.base.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class TestItemProvider implements ItemProvider, View.OnClickListener {
    private String title;
    private int drawableRes;

    public TestItemProvider(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    @Override
    public String provideText(Context context) {
        return title;
    }

    @Override
    public Drawable provideImage(Context context) {
        // Resolves the resource against the given context on every call, so each bind loads the
        // drawable again.
        return ActivityCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // The cast throws ClassCastException if the binding comes from any other layout, so
        // getLayoutId and this type must stay in step.
        LayoutAdapterMainMenuItemBinding layoutAdapterMainMenuItemBinding = (LayoutAdapterMainMenuItemBinding) binding;
        Context context = layoutAdapterMainMenuItemBinding.getRoot().getContext();
        layoutAdapterMainMenuItemBinding.getRoot().setOnClickListener(this);
        layoutAdapterMainMenuItemBinding.setImage(provideImage(context));
        layoutAdapterMainMenuItemBinding.setTitle(provideText(context));
    }

    @Override
    public void attachToParent(View par) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_adapter_main_menu_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        if(ViewUtil.isDoubleClick(v))
            return;
        EventBus.getDefault().post(this);
    }
}
