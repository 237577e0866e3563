/*
 * Row for the share ranking bar that only supplies its layout id. Binding and attaching do
 * nothing, so the row shows whatever that layout holds.
 */
package com.jalreria.erp.module.consumer.home.share.impl;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalreria.erp.R;
import com.x930073498.baseitemlib.BaseItem;

public class ShareRankingBarItem implements BaseItem {
    @Override
    public int getLayoutId() {
        return R.layout.layout_home_share_ranking_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onBindView(ViewDataBinding viewDataBinding, int i) {

    }

    @Override
    public void attachToParent(View view) {

    }
}
