/*
 * Hosts the checkout screen. It reads a type flag from the launching intent and builds one of two
 * fragments, handing that fragment the full intent extras: the AmountProvider under KEY_BUNDLE and
 * a ResultReceiver under Constants.KEY_SINGLE_BUNDLE. startActivity is the entry point that packs
 * those extras and starts the activity for a result. initFragment attaches the fragment that
 * initDataBeforeCreateView stored. On back press the activity reports the cancellation three ways:
 * through the receiver, through setResult and through an EventBus tag sent to the cart.
 */
package com.jalreria.erp.module.consumer.counter;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.ResultReceiver;
import android.support.annotation.IntDef;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCounterCheckConsumerBinding;
import com.jalreria.erp.module.consumer.common.Constants;
import com.jalreria.erp.module.consumer.counter.payment.ConsumerCounterPaymentReplaceFragment;
import com.jalreria.erp.module.consumer.counter.provider.AmountProvider;
import com.jalreria.erp.module.consumer.counter.remand.ConsumerCounterRemandFragment;
import com.jalreria.erp.module.consumer.home.cart.ConsumerCartFragment;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

public class ConsumerCheckCounterActivity extends BaseActivity<ConsumerCheckCounterContract.IPresenter, ActivityCounterCheckConsumerBinding> implements ConsumerCheckCounterContract.IView {
    private static final String TAG = "CheckCounterActivity";
    public static final String KEY_BUNDLE = "key_bundle";
    public static final String KEY_FLAG = "key_flag";

    private Fragment fragment;
    /**
     * Optional callback from the launcher, null when startActivity was given none; back press then
     * reports only through setResult and EventBus.
     */
    private ResultReceiver receiver;

    /**
     * These are the KEY_FLAG values. TYPE_PAYMENT, TYPE_RELET and TYPE_COMPENSATE all open
     * ConsumerCounterPaymentReplaceFragment; TYPE_REMAND and any unknown value open
     * ConsumerCounterRemandFragment.
     */
    public static final int TYPE_REMAND = 0;
    public static final int TYPE_PAYMENT = 1;
    public static final int TYPE_COMPENSATE = 2;
    public static final int TYPE_RELET = 3;

    /**
     * Source-retained, so it only lets lint check that an int argument is one of the four TYPE_
     * values; it does nothing at runtime.
     */
    @IntDef({TYPE_REMAND, TYPE_PAYMENT, TYPE_COMPENSATE, TYPE_RELET})
    @Retention(RetentionPolicy.SOURCE)
    @interface FragmentType {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_counter_check_consumer;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        // The title is left null here because initView writes it straight onto the toolbar.
        return null;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected boolean shouldSetDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        fragment = create();
        receiver = getIntent().getParcelableExtra(Constants.KEY_SINGLE_BUNDLE);
    }

    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle("收银台");
        initFragment();
    }

    private void initFragment() {
        // The transition is set before the early returns, so the root animates its layout changes
        // even when no fragment is added.
        LayoutTransition transition = new LayoutTransition();
        ((ViewGroup) (mViewBinding.getRoot())).setLayoutTransition(transition);
        if (fragment == null) return;
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) return;
        // Skips the add when the container already holds a fragment, as after recreation when the
        // fragment manager restores it, so a second copy is not stacked on top.
        if (manager.findFragmentById(R.id.container) != null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction == null) return;
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected ConsumerCheckCounterContract.IPresenter createPresenter() {
        return null;
    }

    private Fragment create() {
        // A missing KEY_FLAG defaults to TYPE_PAYMENT. Example: flag 2 selects the payment-replace
        // fragment, while flag 0 or an unknown 7 selects the remand fragment.
        @FragmentType int flag = getIntent().getIntExtra(KEY_FLAG, TYPE_PAYMENT);
        Fragment fragment;
        switch (flag) {
            case TYPE_PAYMENT:
                fragment = new ConsumerCounterPaymentReplaceFragment();
                // Each branch passes the whole extras bundle, so KEY_BUNDLE, KEY_FLAG and the
                // receiver become the fragment's arguments.
                fragment.setArguments(getIntent().getExtras());
                break;
            case TYPE_RELET:
                fragment = new ConsumerCounterPaymentReplaceFragment();
                fragment.setArguments(getIntent().getExtras());
                break;
            case TYPE_COMPENSATE:
                fragment = new ConsumerCounterPaymentReplaceFragment();
                fragment.setArguments(getIntent().getExtras());
                break;
            case TYPE_REMAND:
            default:
                fragment = new ConsumerCounterRemandFragment();
                fragment.setArguments(getIntent().getExtras());
                break;

        }
        return fragment;
    }

    /**
     * Starts the checkout for a result with request code 100 (REQUEST_SECOND_CODE). The provider,
     * the flag and the receiver travel as extras that create() forwards to the fragment.
     */
    public static void startActivity(Activity activity, AmountProvider provider, @FragmentType int flag, ResultReceiver receiver) {
        Intent intent = new Intent(activity, ConsumerCheckCounterActivity.class)
                .putExtra(KEY_BUNDLE, provider)
                .putExtra(KEY_FLAG, flag)
        .putExtra(Constants.KEY_SINGLE_BUNDLE, receiver);
        ActivityCompat.startActivityForResult(activity, intent, Constants.REQUEST_SECOND_CODE, null);
    }

    @Override
    public void onBackPressedSupport() {
        if(null!=receiver){
            receiver.send(Activity.RESULT_CANCELED,null);
        }
        setResult(Activity.RESULT_CANCELED);
        // The cart also learns of the cancel through an EventBus Tag that carries RESULT_CANCELED,
        // apart from the activity result.
        ConsumerCartFragment.Tag tag = new ConsumerCartFragment.Tag();
        tag.setResultCode(Activity.RESULT_CANCELED);
        EventBus.getDefault().post(tag);
        // The super call comes last so the cancel result is set before the activity finishes.
        super.onBackPressedSupport();
    }

    /**
     * Event values the compensate fragment listens for; cancel makes it query the payment state
     * again.
     */
    public enum Tag {
        cancel,
        finish
    }
}
