/*
 * Hosts a two-tab pager, with nearby stores in one tab and nearby people in the other, for a
 * single home page type. initData builds two fragment creators that pass that type and a content
 * type, then wraps them in the adapter. initViewByLazy attaches the adapter to the pager, links
 * the tab layout and labels both tabs.
 */
package com.jalreria.erp.module.common.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentBinding;
import com.jalreria.erp.module.common.home.content.ContentType;
import com.jalreria.erp.module.common.home.content.HomePageContentFragment;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreator;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreatorAdapter;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;

public class HomePageFragment extends BaseFragment<HomePageFragmentContract.IPresenter, LayoutHomePageHasLoginFragmentBinding> implements HomePageFragmentContract.IView {

    private FragmentCreatorAdapter adapter;
    private FragmentCreator[] fragments;
    @HomePageType
    private int type;

    public static HomePageFragment create(@HomePageType int type) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SINGLE_BUNDLE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A value of 0 means the type has not been read yet, because every HomePageType constant is
     * nonzero. After the first read the cached value is reused. Without arguments the type stays
     * 0.
     */
    @HomePageType
    private int getType() {
        if (type == 0) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                type = arguments.getInt("KEY_SINGLE_BUNDLE");
            }
        }
        return type;
    }

    @Override
    protected void initData() {
        super.initData();
        createFragments();
        adapter = new FragmentCreatorAdapter(getChildFragmentManager(), fragments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The creators are lambdas, so getType() runs only when the adapter builds each page, not when
     * the array is filled.
     */
    private void createFragments() {
        fragments = new FragmentCreator[2];
        fragments[0] = () -> HomePageContentFragment.create(getType(), ContentType.TYPE_STORE);
        fragments[1] = () -> HomePageContentFragment.create(getType(), ContentType.TYPE_PERSON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_page_has_login_fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initViewByLazy() {
        super.initViewByLazy();
        // adapter is created in initData, which has to run first or the pager is given null.
        mViewBinding.viewPager.setAdapter(adapter);
        mViewBinding.tab.setupWithViewPager(mViewBinding.viewPager);
        // The creator adapter gives no page titles: the tabs take the pages' titles.
        mViewBinding.tab.getTabAt(0).setText("附近的店");
        // Tab indexes 0 and 1 assume exactly the two pages from createFragments. The labels match
        // the titles HomePageContentFragment provides.
        mViewBinding.tab.getTabAt(1).setText("附近的人");
        // createPresenter returns null in this class, so this guard decides whether showView runs.
        if (mPresenter != null) {
            mPresenter.showView();
        }
    }

    @Override
    protected HomePageFragmentContract.IPresenter createPresenter() {
        return null;
    }

}
