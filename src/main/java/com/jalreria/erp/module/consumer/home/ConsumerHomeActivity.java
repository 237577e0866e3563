/*
 * Runs the consumer home screen, a bar of five tabs over a view pager of four pages, where the
 * third tab launches a scan activity instead of showing a page. initView decorates the tabs and
 * then attaches the pager. Tab selection maps tab indexes to page indexes. onTabSelected, onResume
 * and startScan all use lastSelected, so the bar returns to the previous page tab after a scan.
 * Subscribed events send login counts to HzHelper and toggle the red point on the last tab.
 */
package com.jalreria.erp.module.consumer.home;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.pelnovik.hezisdk.enums.HzSDKEventType;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerHomeBinding;
import com.jalreria.erp.databinding.LayoutItemTabCunsumerActivityBinding;
import com.jalreria.erp.globle.ClientStateContainer;
import com.jalreria.erp.module.common.home.HomePageFragment;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreator;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreatorAdapter;
import com.jalreria.erp.module.consumer.home.bean.HomeData;
import com.jalreria.erp.module.consumer.home.cart.ConsumerCartReplaceFragment;
import com.jalreria.erp.module.consumer.home.own.ConsumerOwnReplaceFragment;
import com.jalreria.erp.module.consumer.home.scan.ConsumerScanReplaceActivity;
import com.jalreria.erp.module.consumer.home.share.MallFragment;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.util.helper.HzHelper;
import com.jalreria.erp.util.permission.NeedPermission;
import com.tandong.switchlayout.SwichLayoutInterFace;

import io.reactivex.Flowable;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/module/consumer/home")
public class ConsumerHomeActivity extends BaseActivity<ConsumerContract.IPresenter, ActivityConsumerHomeBinding> implements ConsumerContract.IView, TabLayout.OnTabSelectedListener, SwichLayoutInterFace {
    /**
     * These are tab indexes, not page indexes; index 2 is the scan tab, so the tabs at 3 and 4
     * show pages 2 and 3.
     */
    public static final int INDEX_SHARE = 0;
    public static final int INDEX_ORDER = 1;
    public static final int INDEX_CART = 3;
    public static final int INDEX_OWN = 4;
    private static final String TAG = "ConsumerHomeActivity";
    /**
     * Always a tab index that owns a page, because onTabSelected returns for the scan tab before
     * assigning it.
     */
    private int lastSelected = 0;
    private AMapLocationClient mLocationClient;
    private int currentIndex =0;
    /**
     * Its length sets how many tabs initTab decorates; entries line up by index with tabImg.
     */
    private final String[] tabMsg = {
            "同城",
            "商城",
            "扫一扫",
            "购物车",
            "我的"
    };

    /**
     * Read with the same index as tabMsg, so it must have at least as many entries or initTab
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int[] tabImg = new int[]{
            R.drawable.item_tab_cunsumer_activity_share_selector,
            R.drawable.item_tab_cunsumer_activity_mall_selector,
            R.drawable.selector_saoyisao_selected,
            R.drawable.item_tab_cart_selector,
            R.drawable.item_tab_own_selector
    };

    // The scan tab (index 2) opens an activity and has no page here
    private FragmentCreator[] fragments = {
            () -> HomePageFragment.create(1),
            MallFragment::new,
            ConsumerCartReplaceFragment::new,
            ConsumerOwnReplaceFragment::new
    };

    @Override
    protected void initView() {
        initTab();
        initViewPager();
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        ClientStateContainer.pushConsumer();
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(),R.color.design_light_pink);
    }

    @Override
    public void onReceiveData(Object data) {
        Log.d(TAG, "onReceiveData: data="+data);
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();
        setEnterSwichLayout();
    }

    private void getLocation() {
    }

    /**
     * Copies the three login numbers as strings (for example loginCount 5 becomes "5", and isAuth
     * becomes "1" or "0") and sends them to HzHelper as a LOGIN event.
     */
    @Subscribe
    public void anchor(LoginHzData data){
        Log.d(TAG, "anchor: ");
        HashMap<String, String> map = new HashMap<>();

        map.put("countlog",String.valueOf(data.loginCount));//登录次数
        map.put("leasehold",String.valueOf(data.rentCount));//租赁套数
        map.put("accept", data.isAuth ?  "1":"0");//是否有租赁授权
        HzHelper.anchorIntoWeb(getActivity(), HzSDKEventType.LOGIN.getType(),null, map);
    }

    @Override
    protected ConsumerContract.IPresenter createPresenter() {
        return new ConsumerPresenter(this, new ConsumerModel());
    }

    @Override
    public void updateHome(Flowable<HomeData> homeData) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void initTab() {
        mViewBinding.tab.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The indicator is hidden; selection is shown by each item's selected state and text color
        // instead.
        mViewBinding.tab.setSelectedTabIndicatorHeight(0);
        mViewBinding.tab.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(mViewBinding.tab,10);
        // Tabs must already exist in the layout, because initTab only decorates what getTabAt
        // returns and skips missing positions.
        for (int i = 0; i < tabMsg.length; i++) {
            initTab(mViewBinding.tab,i);
        }
        // The listener is registered after every tab carries its binding tag, so the casts in
        // onTabSelected and onTabUnselected find one.
        mViewBinding.tab.addOnTabSelectedListener(this);
    }


    /**
     * Stores the inflated binding as the tab's tag and the tab index as the text view's tag;
     * onTabSelected reads both back.
     */
    private void initTab(TabLayout tabLayout,int index){
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        LayoutItemTabCunsumerActivityBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_item_tab_cunsumer_activity,null,false);
        if (tabAt == null){
            return;
        }
        tabAt.setCustomView(item.getRoot());
        tabAt.setTag(item);
        item.tvItem.setTag(index);
        // The drawable gets its intrinsic size as bounds, so the tab icon is drawn.
        item.tvItem.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(getContext(),tabImg[index]),null,null);
        item.tvItem.setText(tabMsg[index]);
        item.tvItem.toggle();
    }

    private void initViewPager() {
        mViewBinding.viewPager.setAdapter(new FragmentCreatorAdapter(getSupportFragmentManager(), fragments));
        // With four pages the limit is 3, which keeps every page alive, so switching tabs does not
        // recreate fragments.
        mViewBinding.viewPager.setOffscreenPageLimit(fragments.length - 1);
    }

    @Override
    public void updateShoppingChart(int chartCount) {
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LayoutItemTabCunsumerActivityBinding binding = (LayoutItemTabCunsumerActivityBinding) tab.getTag();
        if (binding == null){
            return;
        }
        // This is the tab position stored by initTab, not the pager position.
        int index = (int) binding.tvItem.getTag();
        // The scan tab has no page; startScan reselects the previous tab and opens the scanner.
        if (index == 2){
            startScan();
            return;
        }
        // Stored before remapping, so lastSelected stays a tab index.
        lastSelected = index;
        // Skips the page gap left by the scan tab: for example, tab 3 maps to page 2 (the cart
        // fragment) and tab 4 to page 3, while tabs 0 and 1 are unchanged.
        if (index > 2){
            index-=1;
        }
        binding.tvItem.setSelected(true);
        binding.tvItem.setTextColor(ActivityCompat.getColor(this, R.color.design_light_pink));
        // false switches the page without a scroll animation.
        mViewBinding.viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LayoutItemTabCunsumerActivityBinding binding = (LayoutItemTabCunsumerActivityBinding) tab.getTag();
        if (binding == null){
            return;
        }
        binding.tvItem.setSelected(false);
        binding.tvItem.setTextColor(ActivityCompat.getColor(this, R.color.hint_color_designed));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_home;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setEnterSwichLayout() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra holds a tab index and defaults to INDEX_SHARE (0) when absent; passing 2 would
        // open the scanner through onTabSelected.
        select(intent.getIntExtra("KEY_SINGLE_BUNDLE",INDEX_SHARE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClientStateContainer.pushConsumer();
        // Restores the tab shown before leaving, for example after returning from the scanner.
        select(lastSelected);
    }

    /**
     * An out-of-range index gives a null tab and is ignored; reselecting the current tab only
     * reaches the empty onTabReselected.
     */
    private void select(int index){
        TabLayout.Tab tabAt = mViewBinding.tab.getTabAt(index);
        if (tabAt != null){
            tabAt.select();
        }
    }

    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},runIgnorePermission = true)
    private void startScan() {
        // Moves the selection off the scan tab first, so the bar does not stay on a tab with no
        // page.
        select(lastSelected);
        ContextCompat.startActivity(this, new Intent(this, ConsumerScanReplaceActivity.class), null);
    }

    private void setTabItemRedPoint(int index,boolean show){
        TabLayout.Tab tabAt = mViewBinding.tab.getTabAt(index);
        if (tabAt == null){
            return;
        }
        LayoutItemTabCunsumerActivityBinding binding = (LayoutItemTabCunsumerActivityBinding) tabAt.getTag();
        if (binding == null){
            return;
        }
        // INVISIBLE hides the point but keeps its layout space.
        binding.imagePoint.setVisibility(show?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Subscribe
    public void setView(Tag data){
        // A null flag means no instruction, so the red point is left as it is; this check also
        // keeps the unboxing below from throwing.
        if (data.isShouldShowOwnRedPoint() == null){
            return;
        }
        setTabItemRedPoint(INDEX_OWN,data.isShouldShowOwnRedPoint());
    }

    @Override
    public void setExitSwichLayout() {
        finish();
        startActivity(getContext(), HomeMainActivity.class);
    }

    @Override
    public boolean useHz() {
        return true;
    }

    @Override
    public void onBackPressedSupport() {
        // Back sends the task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }
}
