package com.jalreria.erp.module.business.home.own.lease.document;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.BusinessHomeOwnLeaseDocumentCommonFragment;
import com.jalreria.erp.module.consumer.home.adapter.FragmentAdapter;
import com.jalreria.erp.module.util.slide.DateAndStore.DateAndStoreQueryResult;
import com.jalreria.erp.module.util.slide.DateAndStore.DateAndStoreQuerySlideAttacher;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Lease documents (the centre's first tile): one tab per document list, in share (0), completed (1)
 * and in dissent (2), filtered by the date and store query slide like the lease statistics.
 */
@Route(path = "/module/business/home/own/lease/document")
public class BusinessHomeOwnLeaseDocumentActivity extends BaseActivity<BusinessHomeOwnLeaseDocumentContract.IPresenter, ActivityNativeStaticsRentLeaseHomeBusinessLayoutBinding>
        implements BusinessHomeOwnLeaseDocumentContract.IView, BusinessHomeOwnLeaseDocumentCommonFragment.ValueProvider {

    private final Fragment[] fragments = new Fragment[]{
            BusinessHomeOwnLeaseDocumentCommonFragment.create(0, this),
            BusinessHomeOwnLeaseDocumentCommonFragment.create(1, this),
            BusinessHomeOwnLeaseDocumentCommonFragment.create(2, this)
    };

    private DateAndStoreQuerySlideAttacher attacher;
    private DateAndStoreQueryResult result;

    @Override
    protected BusinessHomeOwnLeaseDocumentContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_statics_rent_lease_home_business_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mViewBinding.toolbar.setTitle("租赁单据");
        mViewBinding.viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        mViewBinding.tab.setupWithViewPager(mViewBinding.viewPager);
        String[] titles = {"共享中", "已完成", "异议中"};
        for (int i = 0; i < titles.length && i < mViewBinding.tab.getTabCount(); i++) {
            mViewBinding.tab.getTabAt(i).setText(titles[i]);
        }
        attacher = DateAndStoreQuerySlideAttacher.attach(mViewBinding.getRoot());
        // A null result keeps the previous filters; the lists load again either way.
        attacher.setCallback((attacher, result) -> {
            if (result != null) {
                this.result = result;
            }
            mViewBinding.tvRightTop.setText(TextUtils.isEmpty(provideShopName()) ? "全部" : provideShopName());
            mViewBinding.tvRightBottom.setText(TextUtils.isEmpty(provideStartTime()) || TextUtils.isEmpty(provideEndTime())
                    ? "全部" : provideStartTime() + getString(R.string.chinese_blank) + "至" + getString(R.string.chinese_blank) + provideEndTime());
            EventBus.getDefault().post(provideQuery());
        });
    }

    @Override
    public boolean isActive() {
        return super.isActive() && (attacher == null || !attacher.isOpen());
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
            attacher.action();
        }
    }

    private String provideShopName() {
        return result == null ? "" : result.getShopeName();
    }

    @Override
    public String provideStoreIds() {
        return result == null ? "" : result.getShopId();
    }

    @Override
    public String provideDateType() {
        return result == null ? "" : String.valueOf(result.getDateType());
    }

    @Override
    public String provideStartTime() {
        return result == null ? "" : result.getDateStart();
    }

    @Override
    public String provideEndTime() {
        return result == null ? "" : result.getDateEnd();
    }

    @Override
    public String provideQuery() {
        return "";
    }

    @Override
    public boolean provideAutoRefresh() {
        return true;
    }
}
