/*
 * Shows found goods as a recycler list under a toolbar, with one header row first and then one row
 * per SearchGood. The goods come from the result field, or from the intent when that field is
 * null. Tapping a row opens the replace screen with that good. The list built in parseIntent is
 * what initDataBeforeCreateView hands to the adapter, so data must already be filled by then.
 */
package com.jalreria.erp.module.consumer.home.scan.list;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutCommodityListActivityItemBinding;
import com.jalreria.erp.databinding.LayoutRecyclerWithToolBarBinding;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.commodity.ConsumerHomeScanCommodityReplaceActivity;
import com.jalreria.erp.mvp.base.activity.DataBindingActivity;
import com.jalreria.erp.mvp.base.util.ViewUtil;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module/consumer/home/scan/list")
public class CommodityListActivity extends DataBindingActivity<LayoutRecyclerWithToolBarBinding> {
    private static final String TAG = "CommodityListActivity";
    /**
     * Package-private so the generated ARouter injector can assign it. parseIntent only reads the
     * intent extra while this is still null.
     */
    ArrayList<SearchGood> result;
    private BaseAdapter adapter;
    /**
     * Holds the header item first, then one MyBaseItem per good, in list order.
     */
    private List<BaseItem> data;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_with_tool_bar;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (result == null) {
            // Fallback reads the same KEY_SINGLE_BUNDLE key, but as a Serializable rather than a
            // JSON string. The raw cast does not check element types.
            result = (ArrayList) intent.getSerializableExtra("KEY_SINGLE_BUNDLE");
        }
        transform(result);
    }

    /**
     * Appends to data, creating the list on first use. A null list still gets the header, giving a
     * one-row list.
     */
    private void transform(List<SearchGood> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Example: three goods give data = [header, good0, good1, good2], so adapter position n+1
        // shows good n.
        data.add(new MyHeadItem());
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            data.add(new MyBaseItem(list.get(i)));
        }
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        adapter = new BaseAdapter();
        // The adapter receives data as built so far; if parseIntent has not run, it gets null.
        adapter.setData(data);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle("商品选择");
        mViewBinding.recyclerView.recyclerView.setAdapter(adapter);
        mViewBinding.recyclerView.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Draws dividers between rows, matching the vertical LinearLayoutManager set on the next
        // line.
        mViewBinding.recyclerView.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mViewBinding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * One clickable row bound to a single SearchGood.
     */
    private class MyBaseItem implements BaseItem, View.OnClickListener {
        private SearchGood data;

        public MyBaseItem(SearchGood data) {
            this.data = data;
        }

        @Override
        public int getVariableId() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_commodity_list_activity_item;
        }

        @Override
        public void onBindView(ViewDataBinding mViewBinding, int position) {
            LayoutCommodityListActivityItemBinding binding = (LayoutCommodityListActivityItemBinding) mViewBinding;
            binding.setBarcode(data.getBar());
            binding.setName(data.getTitle());
            // The price shown is the good's sale value.
            binding.setPrice(data.getSale());
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Repeated rapid taps are ignored, so the replace screen opens only once.
            if (ViewUtil.isDoubleClick(view)) return;
            // The good is cast to Parcelable, so SearchGood must implement it or this throws
            // ClassCastException.
            startActivity(getContext(), ConsumerHomeScanCommodityReplaceActivity.class, (Parcelable) data);
        }

        @Override
        public void attachToParent(View parent) {

        }
    }

    /**
     * Header row with a fixed layout and nothing bound to it.
     */
    private class MyHeadItem implements BaseItem {

        @Override
        public int getVariableId() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_commodity_list_activity_head;
        }

        @Override
        public void onBindView(ViewDataBinding mViewBinding, int position) {

        }

        @Override
        public void attachToParent(View parent) {

        }
    }
}
