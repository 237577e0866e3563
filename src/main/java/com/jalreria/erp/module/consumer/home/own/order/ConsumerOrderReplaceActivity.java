/*
 * Hosts the three order tabs in a ViewPager reached through its route path. Before the view is
 * created, the presenter builds the fragment adapter. In initView the presenter calls setToolBar,
 * setViewPager and setTabLayout and then setAdapter, so the tabs are already tied to the pager
 * when the adapter arrives, and their titles are applied last.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityOrderConsumerReplaceBinding;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

@Route(path = "/module/consumer/home/own/order")
public class ConsumerOrderReplaceActivity extends BaseActivity<ConsumerOrderReplaceContract.IPresenter, ActivityOrderConsumerReplaceBinding> implements ConsumerOrderReplaceContract.IView {
    @Override
    protected ConsumerOrderReplaceContract.IPresenter createPresenter() {
        return new ConsumerOrderReplacePresenter(this,new ConsumerOrderReplaceModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_consumer_replace;
    }

    @Override
    public void setToolBar() {
    }

    @Override
    public void setViewPager() {
    }

    @Override
    public void setTabLayout() {
        // Linking the TabLayout before the adapter is set lets it rebuild its tabs when setAdapter
        // runs.
        mViewBinding.tab.setupWithViewPager(mViewBinding.viewPager);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mViewBinding.viewPager.setAdapter(adapter);
        // The adapter gives no page titles: the tabs take the pages' titles (in-share, abnormal, completion).
        String[] titles = {"体验中", "已逾期", "已结束"};
        // Bounded by the tab count so getTabAt never returns null when there are fewer tabs than
        // titles.
        for (int i = 0; i < titles.length && i < mViewBinding.tab.getTabCount(); i++) {
            mViewBinding.tab.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public FragmentManager getAdapterFragmentManager() {
        return getSupportFragmentManager();
    }


    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        if (mPresenter != null) {
            // initData creates the adapter that setViews later hands to setAdapter.
            mPresenter.initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (mPresenter != null) {
            mPresenter.setViews();
        }
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }
}
