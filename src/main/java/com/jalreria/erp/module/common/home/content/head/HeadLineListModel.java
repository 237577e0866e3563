/*
 * Fetches headline pages through a Retrofit service and turns each headline into a list item. A
 * headline with a description gets the two-text row, and one without gets the one-text row. Rows
 * whose headline has a URL open it in the in-app web page with a fixed title.
 */
package com.jalreria.erp.module.common.home.content.head;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutHeadLineListItemWithOneTextBinding;
import com.jalreria.erp.databinding.LayoutHeadLineListItemWithTwoTextBinding;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.List;

public class HeadLineListModel implements HeadLineListContract.IModel {
    private HeadLineListContract.IService service;

    public HeadLineListModel() {
        // The service is created once per model and reused for every page request.
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, HeadLineListContract.IService.class);
    }

    @Override
    public void getHeadLines(int offset, int pageSize, BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> listener) {
        // Layout choice and row binding are passed as method references, so each fetched headline
        // goes through getLayoutId and bindData.
        transform(adapter, this::getLayoutId, this::bindData, service.getHeadLines(offset, pageSize), listener);
    }

    private int getLayoutId(HeadLine headLine) {
        // TextUtils.isEmpty treats null and "" alike, so either gives the one-text layout.
        if (TextUtils.isEmpty(headLine.getDescription())) {
            return R.layout.layout_head_line_list_item_with_one_text;
        } else {
            return R.layout.layout_head_line_list_item_with_two_text;
        }
    }

    private void bindData(BaseAdapter adapter, HeadLine headLine, ViewDataBinding binding, int position) {
        // Only headlines with a URL get a click handler. A recycled view has its old
        // listener cleared, so a reused row cannot open an earlier URL.
        if(!TextUtils.isEmpty(headLine.getUrl())){
            binding.getRoot().setOnClickListener((v) -> {
                enterWebView(headLine.getUrl());
            });
        } else {
            binding.getRoot().setOnClickListener(null);
        }
        // The binding class here always matches the layout picked by getLayoutId for the same
        // headline.
        if (binding instanceof LayoutHeadLineListItemWithOneTextBinding) {
            ((LayoutHeadLineListItemWithOneTextBinding) binding)
                    .tvHeadLineTitle.setText(headLine.getTitle());
        } else if (binding instanceof LayoutHeadLineListItemWithTwoTextBinding) {
            ((LayoutHeadLineListItemWithTwoTextBinding) binding)
                    .tvHeadLineDetail.setText(headLine.getDescription());
            ((LayoutHeadLineListItemWithTwoTextBinding) binding)
                    .tvHeadLineTitle.setText(headLine.getTitle());
        }
    }

    /**
     * Unlike UrlAction, this navigates without an explicit context and sends no authorization
     * header.
     */
    private void enterWebView(String url){
        ARouter.getInstance()
                .build("/module/common/web")
                .withString("KEY_SINGLE_BUNDLE", url)
                .withString("KEY_TITLE", "头条详情")
                .navigation();
    }
}
