/*
 * Hosts two message pages, notifications then promotions, in a view pager linked to a tab bar. The
 * fragments are created with the activity, the pager adapter is built from them in
 * initDataBeforeCreateView, and initView attaches it. initView also draws vertical dividers
 * between the tabs and sets the toolbar title. createPresenter returns null, so the activity loads
 * nothing itself; each fragment builds its own presenter and loads its own list.
 */
package com.jalreria.erp.module.consumer.home.own.message;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityMessageConsumerBinding;
import com.jalreria.erp.module.consumer.home.adapter.FragmentAdapter;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.ScreenUtils;

@Route(path = "/module/consumer/home/own/message")
public class ConsumerMessageActivity extends BaseActivity<ConsumerMessageContract.IPresenter, ActivityMessageConsumerBinding>
        implements ConsumerMessageContract.IView {
    private FragmentAdapter adapter;
    /**
     * Array order sets the page and tab order.
     */
    private Fragment[] fragments = new Fragment[]{
            ConsumerMessageFragment.create(ConsumerMessageFragment.TYPE_NOTIFICATION),
            ConsumerMessageFragment.create(ConsumerMessageFragment.TYPE_ADVERTISING)
    };

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // The adapter must exist before initView sets it on the pager.
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
    }

    @Override
    protected void initView() {
        super.initView();
        mViewBinding.viewPager.setAdapter(adapter);
        // Links tabs and pages, so selecting one switches the other.
        mViewBinding.tab.setupWithViewPager(mViewBinding.viewPager);
        // The tab bar's first child is the strip holding the tab views, and the cast relies on
        // that layout.
        LinearLayout linearLayout = (LinearLayout) mViewBinding.tab.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_vertical_divider);
        // The bounds size the divider at 1dp wide and 30dp tall.
        drawable.setBounds(0, 0, ScreenUtils.dip2px(1), ScreenUtils.dip2px(30));
        linearLayout.setDividerDrawable(drawable);
        // The title is set on the toolbar directly, while provideToolbarTitle returns null.
        mViewBinding.toolbar.setTitle("消息");
        cancelNotifyMessage();
    }

    private void cancelNotifyMessage() {

    }

    @Override
    protected ConsumerMessageContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_consumer;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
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
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }
}
