package com.jalreria.erp.module.consumer.home.cart;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentCartConsumerLayoutBinding;
import com.jalreria.erp.module.Router;
import com.jalreria.erp.module.consumer.counter.ConsumerCheckCounterActivity;
import com.jalreria.erp.module.consumer.counter.PaymentBean;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreator;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreatorAdapter;
import com.jalreria.erp.module.consumer.home.cart.common.ConsumerCartLessOrMoreFragment;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Cart page: one tab for each rent period (7 and 15 days), each a list of the goods in the cart
 * with its fees, and a submit button that makes the order of the tab shown and opens the checkout
 * counter. When the counter reports the order paid, the page posts itself on EventBus and the
 * lists reload.
 */
public class ConsumerCartFragment extends BaseFragment<ConsumerCartContract.IPresenter, FragmentCartConsumerLayoutBinding>
        implements ConsumerCartContract.IView, View.OnClickListener {

    /**
     * Tab order: the position of a tab is its rent period type.
     */
    private final String[] tabTitles = {"7天", "15天"};

    /**
     * The order here must match tabTitles and the TYPE values: TYPE_LESS is the 7-day tab and
     * TYPE_MORE the 15-day tab, as getRentDays reads them.
     */
    private final FragmentCreator[] fragments = {
            () -> ConsumerCartLessOrMoreFragment.create(ConsumerCartLessOrMoreFragment.TYPE_LESS),
            () -> ConsumerCartLessOrMoreFragment.create(ConsumerCartLessOrMoreFragment.TYPE_MORE)
    };

    @Override
    protected ConsumerCartContract.IPresenter createPresenter() {
        // Every fragment gets its own presenter and model, so each page sends its own requests.
        return new ConsumerCartPresenter(this, new ConsumerCartModel());
    }

    /**
     * EventBus is needed for onCounterResult to receive the counter's Tag.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart_consumer_layout;
    }

    @Override
    public void initView() {
        for (String title : tabTitles) {
            // The tabs are added before the adapter is set, so the two pages line up with the two
            // titles by position.
            mViewBinding.tab.addTab(mViewBinding.tab.newTab().setText(title));
        }
        mViewBinding.viewPager.setAdapter(new FragmentCreatorAdapter(getChildFragmentManager(), fragments));
        // The page listener and the tab listener keep the tabs and the pager in step both ways: a
        // swipe selects a tab, and a tab tap moves the pager.
        mViewBinding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mViewBinding.tab));
        mViewBinding.tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewBinding.viewPager));
        mViewBinding.btnSubmit.setOnClickListener(this);
        mViewBinding.tvAgreement.setOnClickListener(this);
    }

    @Override
    public String getRentDays() {
        // Any position other than TYPE_MORE sends "7", including a position from a tab added
        // later.
        return mViewBinding.viewPager.getCurrentItem() == ConsumerCartLessOrMoreFragment.TYPE_MORE ? "15" : "7";
    }

    @Override
    public boolean isUseCredit() {
        // The credit choice is static on the list fragment, so one value is sent whichever tab is
        // shown.
        return ConsumerCartLessOrMoreFragment.getUseCredit();
    }

    @Override
    public void toCounter(PaymentBean bill) {
        ConsumerCheckCounterActivity.startActivity(getActivity(), bill, ConsumerCheckCounterActivity.TYPE_PAYMENT, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // A click before the presenter exists does nothing.
                if (mPresenter != null) mPresenter.submit();
                break;
            case R.id.tvAgreement:
                // The agreement link comes with the last cart list loaded; there is none before.
                if (TextUtils.isEmpty(ConsumerCartLessOrMoreFragment.agreementUrl)) return;
                ARouter.getInstance().build(Router.MODULE_CONSUMER_HOME_CART_AGREEMENT)
                        .withString("KEY_SINGLE_BUNDLE", ConsumerCartLessOrMoreFragment.agreementUrl)
                        .navigation(getContext());
                break;
        }
    }

    /**
     * The checkout counter's answer: a paid order has left the cart, so the lists reload.
     */
    @Subscribe
    public void onCounterResult(Tag tag) {
        // Only a paid order reloads the lists. A cancelled counter, or a null tag, leaves the cart
        // as it is.
        if (tag != null && tag.getResultCode() == Activity.RESULT_OK) {
            // The fragment posts itself as the event, and the list fragments reload on it.
            EventBus.getDefault().post(this);
        }
    }

    /**
     * Posted by the checkout counter with Activity.RESULT_OK when the order is paid and
     * RESULT_CANCELED when the counter is left.
     */
    public static class Tag {
        private int resultCode;

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
