/*
 * Shows the detail of one lease document. startActivity packs a type and an order provider into
 * the intent, and parseIntent reads them back. initView hands both to the shared detail fragment
 * it places in the container. A print menu item sends the provider's order id to the presenter,
 * and the outcome comes back through updateState as a toast.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityDetailRemandLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.common.BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment;
import com.jalreria.erp.module.business.home.own.lease.provider.OrderSummeryProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

/**
 * Detail of one lease document (in share, completed or in dissent) with a print menu item; the
 * shared detail fragment loads and shows the document.
 */
public class BusinessHomeOwnLeaseDocumentCommonDetailActivity extends BaseActivity<BusinessHomeOwnLeaseDocumentCommonDetailContract.IPresenter, ActivityDetailRemandLeaseOwnHomeBusinessBinding>
        implements BusinessHomeOwnLeaseDocumentCommonDetailContract.IView {

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_PROVIDER = "key_provider";
    private static final int MENU_PRINT = 2;
    private int type;
    private OrderSummeryProvider provider;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            // With no type extra the detail opens as TYPE_IN_SHARE; a missing provider extra
            // leaves provider null, which the print item checks later.
            type = intent.getIntExtra(KEY_TYPE, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_IN_SHARE);
            provider = (OrderSummeryProvider) intent.getSerializableExtra(KEY_PROVIDER);
        }
    }

    @Override
    protected void initView() {
        mViewBinding.layout.toolbar.setTitle("单据详情");
        // Accepting a return belongs to the remand detail only.
        mViewBinding.btnConfirm.setVisibility(View.GONE);
        // After a configuration change the fragment manager restores the fragment already in the
        // container, so adding only when it is empty keeps one detail fragment instead of stacking
        // a second.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.create(type, provider));
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 2 is the one onOptionsItemSelected matches; it sits in the toolbar when there is
        // room, otherwise in the overflow menu.
        menu.add(Menu.NONE, MENU_PRINT, Menu.NONE, "打印").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Printing needs both a presenter and a provider; without either the tap does nothing here
        // and still goes on to the base handling below.
        if (item.getItemId() == MENU_PRINT && mPresenter != null && provider != null) {
            mPresenter.print(provider.provideOrderId());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateState(boolean success) {
        // Presenter callback after a print request: true shows the sent toast, false the failure
        // toast.
        showToast(success ? "已发送打印" : "打印失败");
    }

    @Override
    protected BusinessHomeOwnLeaseDocumentCommonDetailContract.IPresenter createPresenter() {
        return new BusinessHomeOwnLeaseDocumentCommonDetailPresenter(this, new BusinessHomeOwnLeaseDocumentCommonDetailModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_remand_lease_own_home_business;
    }

    /**
     * type is one of the detail fragment's Type constants.
     */
    public static void startActivity(Context context, @BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.Type int type, OrderSummeryProvider provider) {
        // The provider goes in through the Serializable overload, which matches the cast to
        // OrderSummeryProvider in parseIntent.
        Intent intent = new Intent(context, BusinessHomeOwnLeaseDocumentCommonDetailActivity.class)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PROVIDER, provider);
        ActivityCompat.startActivity(context, intent, null);
    }
}
