/*
 * Logged-out home screen that pairs a five-entry bottom TabLayout with a ViewPager holding only
 * two fragments. Tabs whose index is at or past fragments.length have no page, so selecting them
 * by tap, by onNewIntent or by onResume opens the login route instead, and the selection is put
 * back on lastSelected. Each tab's custom-view binding is stored as the tab tag, and its TextView
 * carries the tab index as its own tag, which the selection callbacks read back. A receiver
 * registered before the view is built closes the screen when it fires and is unregistered in
 * onDestroy.
 */
package com.jalreria.erp.module.homemap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerHomeBinding;
import com.jalreria.erp.databinding.LayoutItemTabCunsumerActivityBinding;
import com.jalreria.erp.globle.ClientStateContainer;
import com.jalreria.erp.module.common.home.HomePageFragment;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreator;
import com.jalreria.erp.module.consumer.home.adapter.FragmentCreatorAdapter;
import com.jalreria.erp.module.consumer.home.share.MallFragment;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.util.helper.BroadcastHelper;
import com.tandong.switchlayout.SwichLayoutInterFace;

public class HomePageUnLoginActivity extends BaseActivity<HomePageUnLoginContract.IPresenter, ActivityConsumerHomeBinding>
        implements HomePageUnLoginContract.IView, TabLayout.OnTabSelectedListener, SwichLayoutInterFace {


    private static final String TAG = "ConsumerHomeActivity";
    /**
     * Tab indexes; index 2 is the scan tab and has no constant. Only 0 and 1 have pages, so
     * INDEX_CART and INDEX_OWN lead to login in select and onTabSelected.
     */
    public static final int INDEX_SHARE = 0;
    public static final int INDEX_ORDER = 1;
    public static final int INDEX_CART = 3;
    public static final int INDEX_OWN = 4;

    /**
     * Last tab that actually showed a page; onResume and the login-only branch of onTabSelected
     * use it to restore the selection.
     */
    private int lastSelected = INDEX_SHARE;
    private int currentIndex = INDEX_SHARE;

    /**
     * Finishes this screen whenever it fires; it lives from initDataBeforeCreateView until
     * onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
               finish();
        }
    };

    /**
     * One label per tab; tabImg must keep the same length and order, since initTab indexes both
     * with the same value.
     */
    private final String[] tabMsg = {"同城", "商城",
            "扫一扫", "购物车", "我的"};

    private final int[] tabImg = {
            R.drawable.item_tab_cunsumer_activity_share_selector,
            R.drawable.item_tab_cunsumer_activity_mall_selector,
            R.drawable.selector_saoyisao_selected,
            R.drawable.item_tab_cart_selector,
            R.drawable.item_tab_own_selector,
    };

    /**
     * Pages by tab index: index 0 builds HomePageFragment with argument 2, index 1 a MallFragment.
     * Its length is the cutoff for login tabs; with 2 entries, tabs 2, 3 and 4 have no page.
     */
    private FragmentCreator[] fragments = {
            () -> HomePageFragment.create(2),
            MallFragment::new,
    };

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        BroadcastHelper.registerLoginReceiver(receiver);
        ClientStateContainer.pushUnlogin();
    }

    @Override
    protected void initView() {
        // Tabs get their custom views and the listener here; no tab is selected until onResume
        // calls select.
        initTab();
        initViewPager();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so any dialog appears over a built screen; whether it
        // shows at all is decided inside the presenter.
        if (mPresenter != null) {
            mPresenter.showAdvertisingDialog();
        }
    }

    @Override
    public void onReceiveData(Object object) {
        Log.d(TAG, "onReceiveData: data=" + object);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public boolean useHz() {
        return true;
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();

        setEnterSwichLayout();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected HomePageUnLoginContract.IPresenter createPresenter() {
        return new HomePageUnLoginPresenter(this, new HomePageUnLoginModel());
    }

    @Override
    protected boolean useStatusBarColorDefault() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_home;
    }

    private void initTab() {
        mViewBinding.tab.setTabGravity(TabLayout.GRAVITY_CENTER);
        mViewBinding.tab.setSelectedTabIndicatorHeight(0);
        mViewBinding.tab.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(mViewBinding.tab, 10f);
        // One pass per label; indexes with no matching tab in the layout are skipped inside
        // initTab.
        for (int i = 0; i < tabMsg.length; i++) {
            initTab(mViewBinding.tab, i);
        }
        // Added only after every tag is set, since the callbacks cast the tab tag to the binding
        // and the TextView tag to Integer.
        mViewBinding.tab.addOnTabSelectedListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra picks the tab; a missing extra falls back to INDEX_SHARE, and a value of 2 or
        // more opens login instead of switching.
        select(intent.getIntExtra("KEY_SINGLE_BUNDLE", INDEX_SHARE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the last page-backed tab each time the screen comes back, which also makes the
        // first selection, INDEX_SHARE, after start-up.
        select(lastSelected);
    }

    private void initViewPager() {
        // The adapter builds pages from the FragmentCreator array, so pager positions match tab
        // indexes 0 and 1.
        mViewBinding.viewPager.setAdapter(new FragmentCreatorAdapter(getSupportFragmentManager(), fragments));
        mViewBinding.viewPager.setOffscreenPageLimit(0);
    }

    private void select(int index) {
        // Example: select(3) finds 3 >= 2 and opens login; select(1) selects that tab, and the
        // listener then moves the pager.
        if (index >= fragments.length) {
            enterLogin();
        } else {
            TabLayout.Tab tab = mViewBinding.tab.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    private void enterLogin() {
        ARouter.getInstance().build("/module/common/login").navigation();
    }

    private void initTab(TabLayout tabLayout, int index) {
        // The tab must already exist in the TabLayout; if getTabAt returns null the inflated view
        // is dropped and that index gets no custom view.
        final TabLayout.Tab tab = tabLayout.getTabAt(index);
        final LayoutItemTabCunsumerActivityBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_item_tab_cunsumer_activity, null, false);
        if (tab == null) {
            return;
        }
        tab.setCustomView(binding.getRoot());
        // Both tags are required: onTabSelected and onTabUnselected read the binding from the tab
        // and the index from tvItem.
        tab.setTag(binding);
        binding.tvItem.setTag(index);

        binding.tvItem.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(getContext(), tabImg[index]), null, null);
        binding.tvItem.setText(tabMsg[index]);
        binding.tvItem.toggle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterReceiver(receiver);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final LayoutItemTabCunsumerActivityBinding binding = (LayoutItemTabCunsumerActivityBinding) tab.getTag();
        if (binding != null) {
            final int to = (Integer) binding.tvItem.getTag();
            // 如果没有登录就要点击下方底部导航条 则跳转到登录页面
            if (to >= fragments.length) {
                enterLogin();
                // 页面不能被选中 强制转为原来选中的页面
                select(lastSelected);
            } else {
                // Only page-backed indexes are stored, so lastSelected stays below
                // fragments.length.
                lastSelected = to;
                binding.tvItem.setSelected(true);
                binding.tvItem.setTextColor(ActivityCompat.getColor(this, R.color.design_light_pink));
                // false switches the page without a scroll animation.
                mViewBinding.viewPager.setCurrentItem(to, false);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Puts the item back into its unselected state and hint colour; the pink colour is set
        // only in onTabSelected.
        final LayoutItemTabCunsumerActivityBinding binding = (LayoutItemTabCunsumerActivityBinding) tab.getTag();
        if (binding != null) {
            binding.tvItem.setSelected(false);
            binding.tvItem.setTextColor(ActivityCompat.getColor(this, R.color.hint_color_designed));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setEnterSwichLayout() {

    }

    @Override
    public void setExitSwichLayout() {
        // Closes this screen first, then starts HomeMainActivity.
        finish();
        startActivity(getContext(), HomeMainActivity.class);
    }
}
