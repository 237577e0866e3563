/*
 * Shows the lease center as a three-column grid of shortcut tiles and routes a tapped tile to its
 * page. initDataBeforeCreateView builds one TestItemProvider per title and image and fills the
 * adapter, and initView attaches that adapter to the recycler view. Tile taps arrive as
 * ItemProvider events on the event bus, and onItemClick maps each one to a route by its list
 * position.
 */
package com.jalreria.erp.module.business.home.own.lease;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.module.business.home.own.lease.impl.TestItemProvider;
import com.jalreria.erp.module.business.home.own.lease.provider.ItemProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/module/business/home/own/lease")
public class BusinessHomeOwnLeaseActivity extends BaseActivity<BusinessHomeOwnLeaseContract.IPresenter, ActivityLeaseOwnHomeBusinessBinding> implements BusinessHomeOwnLeaseContract.IView {

    /**
     * Tiles in display order; a tile's index here is also its index into paths.
     */
    private List<ItemProvider> data;
    private BaseAdapter adapter;

    /**
     * titles and images are read with the same index, so each title pairs with the image at its
     * position.
     */
    private final String[] titles = {"租赁单据", "租赁统计", "账户中心", "还货"};
    private final int[] images = {R.drawable.icon_documents_business, R.drawable.icon_statistics_business, R.drawable.icon_account_business, R.drawable.main_item_225};
    /**
     * Route paths are matched to tiles by position; a missing or empty entry makes that tile do
     * nothing.
     */
    private String[] paths = {
            "/module/business/home/own/lease/document",
            "/module/business/home/own/lease/statics",
            "/module/business/home/own/lease/account",
            "/module/business/home/own/lease/remand"
    };

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        data = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            data.add(new TestItemProvider(titles[i], images[i]));
        }
        adapter = new BaseAdapter();
        adapter.setData(data);
    }

    @Override
    protected BusinessHomeOwnLeaseContract.IPresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_own_home_business;
    }

    @Override
    protected void initView() {
        mViewBinding.layout.layout.recyclerView.recyclerView.setAdapter(adapter);
        mViewBinding.layout.layout.recyclerView.recyclerView.setHasFixedSize(true);
        mViewBinding.layout.layout.refreshLayout.setEnabled(false);
        // Three columns: the four tiles fill one row of three, with one more tile on the next row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mViewBinding.layout.layout.recyclerView.recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        mViewBinding.layout.toolbar.setTitle("租赁中心");
        mViewBinding.layout.layout.recyclerView.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void startActivity(Context context) {
        ActivityCompat.startActivity(context, new Intent(context, BusinessHomeOwnLeaseActivity.class), null);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onItemClick(ItemProvider provider) {
        // Each guard drops the event: no data yet, a provider not in this list (index -1), a
        // position past the end of paths, or an empty path. For example, the fourth tile has index
        // 3 and opens the remand route.
        if (data == null) {
            return;
        }
        int position = data.indexOf(provider);
        if (position == -1) {
            return;
        }
        if (position >= paths.length) {
            return;
        }
        if (TextUtils.isEmpty(paths[position])) {
            return;
        }
        startActivity(paths[position]);
    }
}
