/*
 * Return-document list screen that hosts the shared document list fragment, created with type 4
 * and this activity as its ValueProvider. The fragment reads its filters through the provide
 * methods: store ids, date type, start and end times, search query and auto-refresh. The search
 * button reads the text field and posts that string on the default EventBus. Because useEventBus
 * returns false, this activity posts events but does not subscribe to any. The static
 * shouldAutoRefresh flag is true from initDataBeforeCreateView until onDestroy.
 */
package com.jalreria.erp.module.business.home.own.lease.remand;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityRemandLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.BusinessHomeOwnLeaseDocumentCommonFragment;
import com.jalreria.erp.module.business.home.own.lease.document.store.provider.StoreProvider;
import com.jalreria.erp.module.business.home.own.lease.provider.OrderSummeryProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module/business/home/own/lease/remand")
public class BusinessHomeOwnLeaseRemandActivity extends BaseActivity<BusinessHomeOwnLeaseRemandContract.IPresenter, ActivityRemandLeaseOwnHomeBusinessBinding> implements BusinessHomeOwnLeaseRemandContract.IView,
        View.OnClickListener, BusinessHomeOwnLeaseDocumentCommonFragment.ValueProvider {

    private static final String KEY_BUNDLE = "key_bundle";
    private OrderSummeryProvider provider;
    private String startTime;
    private String endTime;
    private String query;
    private List<StoreProvider> stores;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        provider = (OrderSummeryProvider) intent.getSerializableExtra(KEY_BUNDLE);
    }

    /**
     * Static, so it is shared by every instance of this activity and can be read from other
     * classes without a reference to one.
     */
    public static boolean shouldAutoRefresh = false;

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        shouldAutoRefresh = true;
    }

    @Override
    protected void initView() {
        mViewBinding.toolbar.setTitle("还货");
        mViewBinding.llSearch.etSearch.setHint("请输入客户手机号");
        mViewBinding.llSearch.btnSearch.setOnClickListener(this);
        initFragment();
    }

    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // If either the manager or the transaction is null, no fragment is added and the container
        // stays empty.
        if (supportFragmentManager == null)
            return;
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (fragmentTransaction == null)
            return;
        fragmentTransaction.add(R.id.container, BusinessHomeOwnLeaseDocumentCommonFragment.create(4,this));
        fragmentTransaction.commit();
    }

    @Override
    protected BusinessHomeOwnLeaseRemandContract.IPresenter createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remand_lease_own_home_business;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    public static void startActivity(Context context, OrderSummeryProvider provider) {
        Intent intent = new Intent(context, BusinessHomeOwnLeaseRemandActivity.class).putExtra(KEY_BUNDLE, provider);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void onClick(View v) {
        // An empty field posts an empty string, and the same text is kept in query for
        // provideQuery.
        query = mViewBinding.llSearch.etSearch.getText().toString();
        EventBus.getDefault().post(query);
    }

    @Override
    public String provideStoreIds() {
        // A null or empty store list yields an empty string instead of any separators.
        if (stores == null || stores.size() == 0)
            return "";
        StringBuilder ret = new StringBuilder();
        for (StoreProvider p : stores) {
            // Each id is followed by a comma, so the ids a and b produce "a,b,".
            ret.append(p.provideId()).append(",");
        }
        return ret.toString();
    }

    @Override
    public String provideDateType() {
        return "-1";
    }

    /**
     * Falls back to the current time when parsing fails, so a bound that cannot be parsed compares
     * as now.
     */
    private Date getDateFromString(String date) {
        Date d;
        try {
            d = DateUtils.parseDate(date);
        } catch (ParseException e) {
            d = new Date();
        }
        return d;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shouldAutoRefresh = false;
    }

    private void checkDateQueryValidate() {
        // Ordering is only checked when both bounds are set.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
            return;
        Date ds = getDateFromString(startTime);
        Date de = getDateFromString(endTime);
        // If the end parses to an earlier date than the start, the two strings are swapped in
        // place, so both getters return the ordered pair from then on.
        if (de.compareTo(ds) < 0) {
            String date = endTime;
            endTime = startTime;
            startTime = date;
        }
    }

    @Override
    public String provideStartTime() {
        // Both getters run the check, so whichever is called first reorders the shared fields.
        checkDateQueryValidate();
        return startTime;
    }

    @Override
    public String provideEndTime() {
        checkDateQueryValidate();
        return endTime;
    }

    @Override
    public String provideQuery() {
        return query;
    }

    @Override
    public boolean provideAutoRefresh() {
        // Returns true whatever the value of shouldAutoRefresh.
        return true;
    }

}
