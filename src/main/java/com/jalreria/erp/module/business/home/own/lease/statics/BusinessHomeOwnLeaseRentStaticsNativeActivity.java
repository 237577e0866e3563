/*
 * Native rent statistics screen: a tab bar over a ViewPager of three statistics fragments, plus a
 * slide-out date and store filter panel. Each filter result is copied into one shared Query, which
 * is posted on the default EventBus, and then the two header labels are refreshed. The query menu
 * item hands off to the panel.
 */
package com.jalreria.erp.module.business.home.own.lease.statics;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.BusinessHomeOwnLeaseRentStaticsFragment;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.Query;
import com.jalreria.erp.module.consumer.home.adapter.FragmentAdapter;
import com.jalreria.erp.module.util.slide.DateAndStore.DateAndStoreQuerySlideAttacher;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module/business/home/own/lease/statics")
public class BusinessHomeOwnLeaseRentStaticsNativeActivity extends BaseActivity<BusinessHomeOwnLeaseRentStaticsContract.IPresenter
        , ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding>
        implements BusinessHomeOwnLeaseRentStaticsContract.IView {

    private FragmentAdapter adapter;
    private DateAndStoreQuerySlideAttacher attacher;

    /**
     * One Query is changed in place and posted again on every filter callback; a null result
     * leaves its earlier values untouched.
     */
    private Query query = new Query();


    /**
     * Three pages created with the arguments 1, 2 and 3, passed to FragmentAdapter in this order.
     */
    Fragment[] fragments = new Fragment[]{
            BusinessHomeOwnLeaseRentStaticsFragment.create(1),
            BusinessHomeOwnLeaseRentStaticsFragment.create(2),
            BusinessHomeOwnLeaseRentStaticsFragment.create(3)
    };


    @Override
    protected BusinessHomeOwnLeaseRentStaticsContract.IPresenter createPresenter() {
        // No presenter is created; filter changes go out as EventBus posts instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_statics_rent_lease_home_business_layout;
    }

    @Override
    public boolean isActive() {
        // Reports inactive while the filter panel is open, and does not depend on the panel before
        // it is attached.
        return super.isActive() && (attacher == null || !attacher.isOpen());
    }


    @Override
    protected void initView() {
        super.initView();
        mViewBinding.toolbar.setTitle("租赁统计");
        initTab();
        // Attached after initTab on the root view; its callback receives a result holding the
        // dates, the date type and the shop.
        attacher = DateAndStoreQuerySlideAttacher.attach(mViewBinding.getRoot());
        attacher.setCallback((attacher, result) -> {
            if (result != null) {
                query.setEndTime(result.getDateEnd());
                query.setShopId(result.getShopId());
                query.setStartTime(result.getDateStart());
                query.setTypeDate(result.getDateType());
                query.setShopName(result.getShopeName());
            }
            // Runs even for a null result, posting the unchanged query again and refreshing the
            // labels.
            query();
        });
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // Must run before initView, because initTab hands this adapter to the ViewPager.
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
    }

    private void initTab() {
        // A TabLayout's first child is its LinearLayout tab strip, and the cast relies on that to
        // draw dividers between tabs.
        LinearLayout childAt = (LinearLayout) mViewBinding.tab.getChildAt(0);
        childAt.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_vertical_divider);
        // Divider bounds are 1 dp wide and 30 dp tall, converted to pixels by ScreenUtils.
        drawable.setBounds(0, 0, ScreenUtils.dip2px(1), ScreenUtils.dip2px(30));
        childAt.setDividerDrawable(drawable);
        mViewBinding.viewPager.setAdapter(adapter);
        mViewBinding.tab.setupWithViewPager(mViewBinding.viewPager);
        // Starts on the first page, the fragment created with 1.
        mViewBinding.viewPager.setCurrentItem(0);
    }


    @Override
    protected void createLocalMenu(Menu menu) {
        super.createLocalMenu(menu);
        createSingleMenu(menu, "查询");
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        super.onSingleMenuItemClick(item);
        if (attacher != null) {
            // Passes the click to the panel's action, and is skipped if initView has not attached
            // the panel yet.
            attacher.action();
        }
    }


    private void query() {
        // Posts before refreshing the labels; subscribers get the same Query object that this
        // activity keeps changing.
        EventBus.getDefault().post(query);
        changeQuery();
    }

    private void changeQuery() {
        // Each label falls back to "全部" (all): the shop label when the name is empty, and the date
        // label unless both start and end are set. With both dates set, the label reads start, the
        // chinese_blank string, "至", chinese_blank again, then end.
        if (query == null) return;
        if (!TextUtils.isEmpty(query.getShopName())) {
            mViewBinding.tvRightTop.setText(query.getShopName());
        } else {
            mViewBinding.tvRightTop.setText("全部");
        }
        if (!TextUtils.isEmpty(query.getStartTime()) && !TextUtils.isEmpty(query.getEndTime())) {
            mViewBinding.tvRightBottom.setText(query.getStartTime() + getString(R.string.chinese_blank) + "至" + getString(R.string.chinese_blank) + query.getEndTime());
        } else {
            mViewBinding.tvRightBottom.setText("全部");
        }
    }


}
