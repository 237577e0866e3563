/*
 * Shows one scanned commodity's details in a collapsing-toolbar screen and lets the user attach a
 * photo and add the goods to the cart, acting as the view of the contract's MVP trio. ARouter
 * fills the goods ids, cart id and add-button flag. pullData asks the presenter for details, and
 * the presenter pushes back a ready item list through update after setting divider heights on the
 * decoration that getDecoration returns. The submit button and the camera result both lead back
 * into the presenter. A successful add opens the consumer home and finishes this screen, and the
 * app bar offset drives the list's top padding.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCommodityScanConsumerReplaceBinding;
import com.jalreria.erp.module.common.camera.CameraActivity;
import com.jalreria.erp.module.common.home.content.stores.ColorDividerItemDecoration;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.util.helper.AppBarLayoutHelper;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.List;

@Route(path = "/module/consumer/home/scan/commodity")
public class ConsumerHomeScanCommodityReplaceActivity extends BaseActivity<ConsumerHomeScanCommodityReplaceContract.IPresenter, ActivityCommodityScanConsumerReplaceBinding> implements ConsumerHomeScanCommodityReplaceContract.IView, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    private static final String TAG = "ScanCommodityActivity";
    /**
     * Created once and kept for the screen's life; update only replaces its data.
     */
    private BaseAdapter adapter = new BaseAdapter();
    /**
     * Goods picked on the scan screen; when it is absent, getCid, getGid and getSid return an
     * empty string instead of failing.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    SearchGood source;
    /**
     * Cart id from the route, possibly null. A non-empty value makes the presenter skip the
     * network add, and it is also the key under which the photo is cached.
     */
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String cartId;
    /**
     * Stays true when the extra is missing; it decides both the submit button's visibility and,
     * through the presenter, whether the photo row is clickable.
     */
    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    boolean shouldShowAdd = true;
    /**
     * The three sizes below are read after layout through post and feed onOffsetChanged; they are
     * 0 until those posted runnables have run.
     */
    private int llParallaxHeight;
    private int toolbarHeight;
    private int recyclerViewMarginTop;

    /**
     * 视图初始化
     */
    @Override
    protected void initView() {
        super.initView();
        mViewBinding.recyclerView.setAdapter(adapter);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerView.addItemDecoration(getDecoration());
        if (shouldShowAdd) {
            mViewBinding.btnSubmit.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.btnSubmit.setVisibility(View.GONE);
        }
        mViewBinding.appBar.addOnOffsetChangedListener(this);
        // post defers each read until the view has been measured; reading getMeasuredHeight
        // directly in initView would give 0.
        mViewBinding.llParallax.post(() -> llParallaxHeight = mViewBinding.llParallax.getMeasuredHeight());
        mViewBinding.toolbar.post(() -> toolbarHeight = mViewBinding.toolbar.getMeasuredHeight());
        // Math.abs keeps the size of the list's top margin, so a negative margin still yields a
        // positive padding range.
        mViewBinding.recyclerView.post(() -> recyclerViewMarginTop = Math.abs(((CoordinatorLayout.LayoutParams) mViewBinding.recyclerView.getLayoutParams()).topMargin));
        mViewBinding.btnSubmit.setOnClickListener(this);
    }

    /**
     * 数据抓取
     */
    @Override
    protected void pullData() {
        super.pullData();
        if (mPresenter != null) {
            mPresenter.getDetail();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (mPresenter != null) {
                mPresenter.addToCart();
            }
        }
    }


    /**
     * 更新详情
     *
     * @param list
     */
    @Override
    public void update(List<BaseItem> list) {
        // Expands the bar and calls forbidAppBarScroll with true before swapping data, so each
        // refresh starts under the full header.
        mViewBinding.appBar.setExpanded(true);
        AppBarLayoutHelper.forbidAppBarScroll(mViewBinding.appBar, true);
        adapter.setData(list);
    }

    /**
     * 获取商品的cid
     *
     * @return
     */
    @Override
    public String getCid() {
        if (source == null) {
            return "";
        }
        return source.getCid();
    }

    /**
     * 获取商品id
     *
     * @return
     */
    @Override
    public String getGid() {
        if (source == null) {
            return "";
        }
        return source.getId();
    }

    /**
     * 获取商品的sid
     *
     * @return
     */
    @Override
    public String getSid() {
        if (source == null) {
            return "";
        }
        return source.getSid();
    }

    /**
     * Returns the injected value unchanged, null included; the presenter tests it with
     * TextUtils.isEmpty.
     */
    @Override
    public String getCartId() {
        return cartId;
    }

    /**
     * 获取上传实体对象
     *
     * @return
     */
    @Override
    public MediaBean getMediaBean() {
        // Loaded lazily from SharedPreferencesUtils under the key "MediaBean" and the cart id, the
        // same pair the presenter's savePhoto writes; a null result is not kept, so the next call
        // tries the load again.
        if (mediaBean == null) {
            mediaBean = SharedPreferencesUtils.loadObject("MediaBean", cartId, null);
        }
        return mediaBean;

    }

    /**
     * Created lazily and shared: initView attaches it to the list, and the presenter's setDivider
     * records per-position heights on it, so both must receive this same instance.
     */
    private ColorDividerItemDecoration decoration;
    private MediaBean mediaBean;


    /**
     * 获取装饰类
     *
     * @return
     */
    @Override
    public ColorDividerItemDecoration getDecoration() {
        if (decoration == null) {
            decoration = new ColorDividerItemDecoration();
        }
        return decoration;
    }

    /**
     * 打开相机
     */
    @Override
    public void onCamera() {
        // The picked photo comes back later through receiver, not as a return value.
        CameraActivity.pick(receiver);
    }

    /**
     * 添加成功
     */
    @Override
    public void addSuccess(String cartId) {
        // Opens the consumer home route with 3 under KEY_SINGLE_BUNDLE, then finishes so this
        // screen is gone when the user returns.
        ARouter.getInstance().build("/module/consumer/home")
                .withInt("KEY_SINGLE_BUNDLE",
                        3)//跳转到子模块的主页
                .navigation();
        finish();
    }

    /**
     * 添加失败
     */
    @Override
    public void addFailure() {

    }

    /**
     * 是否显示加入购物车按钮
     */
    @Override
    public boolean shouldShowAdd() {
        return shouldShowAdd;
    }

    /**
     * 绑定布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_scan_consumer_replace;
    }

    /**
     * 创建p层
     */
    @Override
    protected ConsumerHomeScanCommodityReplaceContract.IPresenter createPresenter() {
        // Each presenter gets its own new model.
        return new ConsumerHomeScanCommodityReplacePresenter(this, new ConsumerHomeScanCommodityReplaceModel());
    }

    /**
     * 绑定arouter
     */
    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    /**
     * 是否按下拉刷新
     */
    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    /**
     * With no Handler given, onReceiveResult runs on whichever thread sends the result. Results
     * that CameraActivity.getMediaBean cannot turn into a bean are dropped; otherwise the bean
     * replaces the presenter's photo.
     */
    private ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            MediaBean mediaBean = CameraActivity.getMediaBean(resultCode, resultData);
            if (mediaBean != null) {
                if (mPresenter != null) {
                    mPresenter.setMediaBean(mediaBean);
                }
            }
        }
    };

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Padding grows linearly from 0 with the bar expanded (offset 0) to the full top margin
        // once the offset reaches minus the parallax-minus-toolbar range. Example: parallax 600,
        // toolbar 150, margin 100: offset 0 gives (1 - 450/450)*100 = 0, offset -225 gives 50,
        // offset -450 gives 100. Before the posted measurements arrive both heights are 0, the
        // float division yields NaN, and the int cast turns that into 0.
        mViewBinding.recyclerView.setPadding(0, (int) ((1 - (llParallaxHeight - toolbarHeight + verticalOffset) * 1.0f / (llParallaxHeight - toolbarHeight)) * recyclerViewMarginTop), 0, 0);
    }
}
