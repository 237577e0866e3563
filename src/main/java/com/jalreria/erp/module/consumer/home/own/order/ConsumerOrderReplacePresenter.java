/*
 * Builds the tab host's page adapter and gives each page its DataType. initData creates a
 * FragmentClassAdapter over ConsumerOrderReplaceFragment, with this presenter as binder. bind
 * receives a page position and its fragment, and stores the matching type in the fragment's
 * arguments.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalreria.erp.module.consumer.home.adapter.FragmentClassAdapter;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class ConsumerOrderReplacePresenter extends BasePresenter<ConsumerOrderReplaceContract.IView,ConsumerOrderReplaceContract.IModel> implements ConsumerOrderReplaceContract.IPresenter, FragmentClassAdapter.FragmentDataBinder {

    private FragmentClassAdapter adapter;

    public ConsumerOrderReplacePresenter(ConsumerOrderReplaceContract.IView iView, ConsumerOrderReplaceContract.IModel iModel) {
        super(iView, iModel);
    }

    @Override
    public void initData() {
        adapter = new FragmentClassAdapter(mView.getAdapterFragmentManager());
        adapter.setBinder(this);
        adapter.setClass(3, ConsumerOrderReplaceFragment.class);
    }


    @Override
    public void setViews() {
        mView.setToolBar();
        mView.setViewPager();
        mView.setTabLayout();
        // setViews also works when initData has not run, creating the adapter on demand.
        if (adapter == null) {
            initData();
        }
        mView.setAdapter(adapter);
    }


    @Override
    public void bind(int position, Fragment fragment) {
        Bundle bundle = new Bundle();

        // Positions 0, 1 and 2 map to in-share, abnormal and completion, matching the tab titles
        // set in the activity. Any other position gets an empty Bundle with no type.
        switch (position) {
            case 0:
                bundle.putInt("KEY_SINGLE_BUNDLE", DataType.TYPE_IN_SHARE);
                break;
            case 1:
                bundle.putInt("KEY_SINGLE_BUNDLE", DataType.TYPE_ABNORMAL);

                break;
            case 2:
                bundle.putInt("KEY_SINGLE_BUNDLE", DataType.TYPE_COMPLETION);
                break;
            default:
                break;
        }
        fragment.setArguments(bundle);
    }
}
