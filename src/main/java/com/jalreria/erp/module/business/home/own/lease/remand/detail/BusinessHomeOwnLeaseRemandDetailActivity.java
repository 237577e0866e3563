/*
 * Detail screen for one return document. It hosts the shared detail fragment, built with type 3
 * and the order summary taken from the Intent. The confirm button stays disabled until an
 * OrderDetailProvider with at least one item arrives on the EventBus. Confirm then opens the
 * acceptance screen with the detail received most recently. The options menu gets a print action
 * with id 2, which only shows a toast.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityDetailRemandLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.common.BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailProvider;
import com.jalreria.erp.module.business.home.own.lease.provider.OrderSummeryProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.BusinessHomeOwnLeaseRemandDetailAcceptanceActivity;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class BusinessHomeOwnLeaseRemandDetailActivity extends BaseActivity<BusinessHomeOwnLeaseRemandDetailContract.IPresenter, ActivityDetailRemandLeaseOwnHomeBusinessBinding> implements BusinessHomeOwnLeaseRemandDetailContract.IView, View.OnClickListener {
    private final static String KEY_PROVIDER = "key_provider";
    private OrderDetailProvider data;
    private OrderSummeryProvider provider;
    private static String TAG = "RemandDetailActivity";

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A null Intent leaves provider null, and that null is then passed to the fragment.
        if (intent != null) {
            provider = (OrderSummeryProvider) intent.getSerializableExtra(KEY_PROVIDER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id 2 matches the one given to menu.add in onCreateOptionsMenu, and the event still
        // goes on to the superclass.
        if (item.getItemId() == 2) {
            print();
        }
        return super.onOptionsItemSelected(item);
    }

    private void print() {
        showToast("该功能暂未开通");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 2, Menu.NONE, "打印").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initView() {
        mViewBinding.layout.toolbar.setTitle("单据详情");
        mViewBinding.btnConfirm.setOnClickListener(this);
        // The button can only be enabled inside update, which also stores data, so confirm cannot
        // run before a detail has arrived.
        mViewBinding.btnConfirm.setEnabled(false);
        initFragment();
    }

    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager == null)
            return;
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (fragmentTransaction == null)
            return;
        fragmentTransaction.add(R.id.container, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.create(3,provider));
        fragmentTransaction.commit();
    }

    @Override
    protected BusinessHomeOwnLeaseRemandDetailContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_remand_lease_own_home_business;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public static void startActivity(Context context, OrderSummeryProvider provider) {
        // The summary is logged through its toString before the launch.
        Log.d(TAG, "startActivity: provider=" + provider);
        Intent intent = new Intent(context, BusinessHomeOwnLeaseRemandDetailActivity.class).putExtra(KEY_PROVIDER, provider);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Subscribe
    public void update(OrderDetailProvider data) {
        if (data.provideItems() != null && data.provideItems().size() > 0) {
            mViewBinding.btnConfirm.setEnabled(true);
        }
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The id check keeps this listener from reacting to any view other than the confirm
        // button.
        if (v.getId() == R.id.btnConfirm) {
            confirm();
        }
    }

    private void confirm() {
        // Passes the detail received last, which may differ from the one that enabled the button.
        BusinessHomeOwnLeaseRemandDetailAcceptanceActivity.startActivity(this, data);
    }

}
