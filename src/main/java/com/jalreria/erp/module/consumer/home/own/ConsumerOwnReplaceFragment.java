/*
 * Shows the consumer's personal page: a three-column grid of menu items, account figures, a credit
 * progress bar and a message badge. createActions pairs the name, icon and click handler arrays by
 * index into ItemAction objects, warp turns them into adapter items with a binder, and initData
 * loads them into the lazily built adapter. refreshData asks the presenter for account info, and
 * update stores the ConsumerOwnData it receives so later clicks (rules, balance, repay) can read
 * it. Logout goes through the presenter and ends in exitSuccess, which clears cached login state
 * and opens the login screen.
 */
package com.jalreria.erp.module.consumer.home.own;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.yeying.kit.YeYingManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentOwnConsumerHomeReplaceBinding;
import com.jalreria.erp.databinding.LayoutItemTabWithIconAndTitleBinding;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.Mode;
import com.jalreria.erp.globle.UserConfiguration;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.common.home.content.stores.BaseAdapterProvider;
import com.jalreria.erp.module.consumer.home.Tag;
import com.jalreria.erp.module.consumer.home.own.bean.ConsumerOwnData;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.tandong.switchlayout.SwichLayoutInterFace;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsumerOwnReplaceFragment extends BaseFragment<ConsumerOwnContract.IPresenter, FragmentOwnConsumerHomeReplaceBinding> implements ConsumerOwnContract.IView, View.OnClickListener, BaseAdapterProvider {
    private static final String TAG = "ConsumerOwnFragment";
    private BaseAdapter adapter;
    private ConsumerOwnData.AccountBean data;
    private ConsumerOwnData.MemberBean member;
    private ConsumerOwnData result;
    /**
     * The three arrays starting here are matched by position: index i gives the label, icon and
     * click handler of grid item i.
     */
    private String[] itemNames = new String[]{"我的账单", "我的金豆", "我的订单", "修改手机", "体验细则", "商户认证"};
    private int[] itemIconIds = new int[]{R.drawable.icon_my_account, R.drawable.ic_money_bag, R.drawable.ic_headset_mic, R.drawable.ic_stay_current_portrait, R.drawable.icon_detail_rules, R.drawable.ic_verified_user};
    /**
     * Each handler ignores its id argument. The rules handler reads result, so until update has
     * stored a response carrying a rules URL it only shows the no-rules toast.
     */
    private ItemClickListener[] actions = new ItemClickListener[]{i -> ARouter.getInstance().build("/module/consumer/home/own/account").navigation(getActivity()), i -> ARouter.getInstance().build("/module/consumer/home/own/integral").navigation(getActivity()), i -> ARouter.getInstance().build("/module/consumer/home/own/order").navigation(getActivity()), i -> {
        Intent intent = new Intent(getActivity(), FragmentActivity.class);
        intent.putExtra("action", 818);
        startActivity(intent);
    }, i -> {
        if (result != null && result.getConfig() != null && result.getConfig().getRent_urls() != null && !TextUtils.isEmpty(result.getConfig().getRent_urls().getRules())) {
            ARouter.getInstance().build("/module/consumer/home/own/rules").withString("KEY_SINGLE_BUNDLE", result.getConfig().getRent_urls().getRules()).withString("KEY_MULTIPLE_BUNDLE", "体验细则").navigation(getActivity());
        } else {
            showToast("当前无细则，稍候开放！");
        }
    }, i -> ARouter.getInstance().build("/module/consumer/home/own/authentication").navigation(getActivity())};
    private int itemLayoutId = R.layout.layout_item_tab_with_icon_and_title;

    private List<ItemAction> createActions() {
        List<ItemAction> list = new ArrayList<>();
        // Only indices present in all three arrays become items; with six entries in each, this
        // yields six items with ids 0 to 5.
        final int size = Math.min(Math.min(actions.length, itemNames.length), itemIconIds.length);
        for (int i = 0; i < size; i++) {
            ItemAction action = new ItemAction();
            action.setAction(actions[i]);
            action.setId(i);
            action.setImage(new ResImageBean(itemIconIds[i]));
            action.setName(itemNames[i]);
            list.add(action);
        }
        return list;
    }

    private List<BaseItem> warp(List<ItemAction> list) {
        // Every item uses the same layout. The binder fills the icon, text, red point and click
        // handler each time a row is bound, so changes made to an ItemAction appear after
        // notifyItemChanged.
        return BaseItemWrapper.toBaseItem(list, action -> itemLayoutId, (adapter, action, binding, which) -> {
            if (binding instanceof LayoutItemTabWithIconAndTitleBinding) {
                LayoutItemTabWithIconAndTitleBinding tabBinding = (LayoutItemTabWithIconAndTitleBinding) binding;
                if (action.getImage() != null) {
                    // A non-empty path takes priority over a resource id, and the path image is
                    // fetched asynchronously by Glide and applied when ready. ResImageBean always
                    // returns null here, so its items take the resource branch.
                    if (!TextUtils.isEmpty(action.getImage().providePath())) {
                        Glide.with(getContext()).load(action.getImage().providePath()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                tabBinding.tv.setCompoundDrawables(null, resource, null, null);
                                tabBinding.tv.toggle();
                            }
                        });
                    } else if (action.getImage().provideResId() > 0) {
                        // A resource id of 0 or below is skipped, which leaves the label without a
                        // top icon.
                        tabBinding.tv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), action.getImage().provideResId()), null, null);
                        tabBinding.tv.toggle();
                    }
                }
                tabBinding.tv.setText(action.getName());
                // INVISIBLE rather than GONE keeps the point's space in the layout whether or not
                // it is shown.
                tabBinding.image.setVisibility(action.isShowPoint() ? View.VISIBLE : View.INVISIBLE);
                if (action.getAction() != null) {
                    // The click passes the item's index-based id back to the item's own handler.
                    tabBinding.llParent.setOnClickListener(v -> action.getAction().onAction(action.getId()));
                }
            }
        }, getAdapter());
    }

    @Override
    protected void initData() {
        // The items are built here; getAdapter creates the adapter on first use, so this works
        // whether it runs before or after initView attaches the adapter to the RecyclerView.
        getAdapter().setData(warp(createActions()));
    }

    @Override
    protected void refreshData() {
        if (mPresenter != null) {
            // Requests fresh account info from the presenter; the figures on screen change only
            // when update is called with the result.
            mPresenter.getOwnInfo();
        }
    }

    @Override
    public void initView() {
        mViewBinding.recyclerView.setAdapter(getAdapter());
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(manager);
        // Both branches show the bottom button and divider, and only the label differs. Its click
        // goes to exitConsumer, which branches on the same hasCompany check.
        if (UserConfiguration.hasCompany()) {
            mViewBinding.tvBack.setText("返回商户版");
            mViewBinding.tvBack.setVisibility(View.VISIBLE);
            mViewBinding.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvBack.setText("退出登录");
            mViewBinding.tvBack.setVisibility(View.VISIBLE);
            mViewBinding.dividerBottom.setVisibility(View.VISIBLE);
        }
        initUI();
        // Outside product mode, a long press on the flag also leaves the consumer view.
        if (!Mode.isProduct()) {
            mViewBinding.ivFlag.setOnLongClickListener(v -> {
                exitConsumer();
                return true;
            });
        }

        mViewBinding.tvBack.setOnClickListener(this);
        mViewBinding.tvClaim.setOnClickListener(this);
        mViewBinding.llDeposit.setOnClickListener(this);
        mViewBinding.llBalance.setOnClickListener(this);
        mViewBinding.llUnReturnBack.setOnClickListener(this);
        mViewBinding.btnMessage.setOnClickListener(this);
    }

    private void setItemPoint(int position, boolean isShow) {
        // Does nothing when the adapter has no data or the position is past the end, for example
        // position 5 with fewer than six items.
        List list = getAdapter().getData();
        if (list == null) return;
        if (position >= list.size()) return;
        BaseItem item = (BaseItem) list.get(position);
        // Only wrapped items carry an ItemAction. The flag is set on that object, and the row
        // picks it up when notifyItemChanged rebinds it.
        if (item instanceof BaseItemWrapper) {
            ((ItemAction) ((BaseItemWrapper) item).getData()).setShowPoint(isShow);
        }
        getAdapter().notifyItemChanged(position);
    }

    // Red point on the merchant certification item (index 5)
    @Subscribe(sticky = true)
    public void setPoint(Tag tag) {
        // A Tag with no red-point value is left in place as a sticky event. Otherwise the value is
        // applied and the event is removed, so it is not delivered again on the next registration.
        if (tag.isShouldShowOwnRedPoint() == null) return;
        setItemPoint(5, tag.isShouldShowOwnRedPoint());
        EventBus.getDefault().removeStickyEvent(tag);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected ConsumerOwnContract.IPresenter createPresenter() {
        return new ConsumerOwnPresenter(this, new ConsumerOwnModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_own_consumer_home_replace;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExit:
            case R.id.tvBack:
                exitConsumer();
                break;
            case R.id.btnMessage: {
                if (mPresenter != null) {
                    // The presenter answers through onPushMessageState, which opens the message
                    // screen only when told to.
                    mPresenter.pushMessageState();
                }
            }
            break;
            case R.id.flCredit:
            case R.id.tvClaim:
                ARouter.getInstance().build("/module/consumer/home/own/credit").navigation(getActivity());
                break;
            case R.id.btnConfrim:
                // With a company, the hosting activity runs its switch-layout exit if it supports
                // that interface; without a company the user is logged out.
                if (UserConfiguration.hasCompany()) {
                    if (getActivity() instanceof SwichLayoutInterFace) {
                        ((SwichLayoutInterFace) getActivity()).setExitSwichLayout();
                    }
                } else {
                    exit();
                }
                break;
            case R.id.llMyAccount:
                ARouter.getInstance().build("/module/consumer/home/own/account").navigation(getActivity());
                break;
            case R.id.llChangeAccount:
                Intent intent = new Intent(getActivity(), FragmentActivity.class);
                intent.putExtra("action", 818);
                startActivity(intent);
                break;
            case R.id.llMyOrder:
                ARouter.getInstance().build("/module/consumer/home/own/order").navigation(getActivity());
                break;
            case R.id.llCreditPoint:
                break;
            case R.id.llCustomerService:
                // Opens the customer service page. Any exception from show is reported in a dialog
                // with its message instead of being thrown on.
                YeYingManager kefu = YeYingManager.sharedYYSDK();
                kefu.initWithToken("YOUR_YEYING_TOKEN", ".baidu.com");
                kefu.configTitleBar(null, null, R.drawable.back);
                try {
                    kefu.show(getActivity(), "online");
                } catch (Exception e) {
                    new AlertDialog.Builder(getActivity()).setTitle("调用夜莺客服页面失败").setMessage(e.getMessage()).show();
                }
                break;
            case R.id.llModifyPassword:
                Intent intent2 = new Intent(getActivity(), FragmentActivity.class);
                intent2.putExtra("action", 770);
                startActivity(intent2);
                break;
            case R.id.llDetailRules:
                if (result != null && result.getConfig() != null && result.getConfig().getRent_urls() != null && !TextUtils.isEmpty(result.getConfig().getRent_urls().getRules())) {
                    ARouter.getInstance().build("/module/consumer/home/own/rules").withString("KEY_SINGLE_BUNDLE", result.getConfig().getRent_urls().getRules()).withString("KEY_MULTIPLE_BUNDLE", "体验细则").navigation(getActivity());
                } else {
                    showToast("当前无细则，稍候开放！");
                }
                break;
            case R.id.llUnReturnBack: {
                // data is set by update, and until then this click is ignored. Renting amount and
                // balance are passed as doubles, with true as the third extra.
                if (data == null) return;
                ARouter.getInstance().build("/module/consumer/home/own/repay").withDouble("KEY_SINGLE_BUNDLE", OtherUtil.parseDouble(data.getRenting_amount())).withDouble("KEY_MULTIPLE_BUNDLE", OtherUtil.parseDouble(data.getBalance())).withBoolean("KEY_TRIPLE_BUNDLE", true).navigation(getActivity());
            }
            break;
            case R.id.llDeposit:
                // Navigates without passing an activity context, unlike the other routes here.
                ARouter.getInstance().build("/module/consumer/home/own/deposit").navigation();
                break;
            case R.id.llBalance: {
                // Uses the same guard as the repay case and passes only the balance as a double,
                // plus a true flag.
                if (data == null) return;
                ARouter.getInstance().build("/module/consumer/home/own/balance").withDouble("KEY_SINGLE_BUNDLE", OtherUtil.parseDouble(data.getBalance())).withBoolean("KEY_MULTIPLE_BUNDLE", true).navigation(getActivity());
            }
            break;
            default:
                // Any other id shows the not-yet-available toast.
                showToast("该功能尚未开通！");
                break;
        }
    }

    private void exitConsumer() {
        // With a company, the user returns to the main screen, and this activity finishes only
        // once that navigation has arrived; otherwise the user is logged out.
        if (UserConfiguration.hasCompany()) {
            ARouter.getInstance().build("/ui/main").navigation(getActivity(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    getActivity().finish();
                }
            });
        } else {
            exit();
        }
    }

    private void exit() {
        if (mPresenter != null) {
            // Nothing happens without a presenter. With one, any open prompt dialog is closed
            // before logout starts.
            PromptUtil.getInstance().closeDialog();
            mPresenter.loginOut();
        }
    }

    @Override
    public void update(ConsumerOwnData result) {
        Log.d(TAG, "update: ");
        // result is stored before the null check, so a null response also clears what the rules
        // action reads.
        this.result = result;
        if (result != null) {
            if (result.getUn_read_notify() > 0) {
                mViewBinding.tvMessageNum.setVisibility(View.VISIBLE);
                // Counts above 9 show as "9+": for example, 12 gives "9+" and 4 gives "4". A count
                // of zero or less hides the badge.
                if (result.getUn_read_notify() > 9) {
                    mViewBinding.tvMessageNum.setText(String.format(Locale.CHINA, "%d+", 9));
                } else {
                    mViewBinding.tvMessageNum.setText(String.valueOf(result.getUn_read_notify()));
                }
            } else {
                mViewBinding.tvMessageNum.setVisibility(View.GONE);
            }
            if (result.isAuthorized()) {
                mViewBinding.tvQuotaTitle.setText("信用红包");
                mViewBinding.tvClaim.setVisibility(View.GONE);
            } else {
                // When not authorized, the maximum amount is shown as plain text, the bar is
                // filled and the claim link is visible.
                mViewBinding.tvQuotaTitle.setText("信用红包");
                mViewBinding.tvQuota.setText(result.getAuth_max());
                mViewBinding.progress.setMax(1);
                mViewBinding.progress.setProgress(1.0f);
                mViewBinding.tvClaim.setVisibility(View.VISIBLE);
            }
            ConsumerOwnData.AccountBean accountBean = result.getAccount();
            Log.d(TAG, "update: account=" + accountBean);
            // Kept so the balance and repay clicks can read it later.
            this.data = accountBean;
            member = result.getMember();
            if (accountBean != null) {
                if (result.isAuthorized()) {
                    int a = OtherUtil.parseInt(accountBean.getCredit_balance());
                    int b = OtherUtil.parseInt(accountBean.getCredit_amount());
                    // A zero on either side shows 0 instead of animating, so animate never divides
                    // by zero.
                    if (a == 0 || b == 0) {
                        mViewBinding.tvQuota.setText(String.valueOf(0));
                    } else {
                        animate(a, b);
                    }
                }
                // Each figure shows its raw string only when it parses to a positive int;
                // otherwise it shows "--".
                mViewBinding.tvAccountBalance.setText(OtherUtil.parseInt(accountBean.getBalance()) > 0 ? accountBean.getBalance() : "--");
                mViewBinding.tvDeposit.setText(OtherUtil.parseInt(accountBean.getDeposit()) > 0 ? accountBean.getDeposit() : "--");
                mViewBinding.tvRentingAmount.setText(OtherUtil.parseInt(accountBean.getRenting_amount()) > 0 ? accountBean.getRenting_amount() : "--");
            }
        }
    }

    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        if (visible) {
            // Re-tints the status bar, with alpha 55, every time the fragment becomes visible.
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getContext(), R.color.design_light_pink), 55);
        }
        super.onFragmentVisibilityChanged(visible);

    }

    @Override
    public void exitSuccess(StateBean bean) {
        // Clears the company code, SSO and auth caches and marks the login state false, then opens
        // login and closes this activity.
        SpCacheUtils.setCompanyCode("");
        SpCacheUtils.setSsoInfo(null);
        LoginStateContainer.pushState(false);
        SpCacheUtils.setAuthInfo(null);
        ARouter.getInstance().build("/module/common/login").navigation(getActivity());
        getActivity().finish();
    }

    @Override
    public void onPushMessageState(boolean show) {
        if (show)
            ARouter.getInstance().build("/module/consumer/home/own/message").navigation(getActivity());
    }

    @Override
    public BaseAdapter getAdapter() {
        // Created lazily so that every caller shares one adapter, whatever the order of calls.
        if (adapter == null) {
            adapter = new BaseAdapter();
        }
        return adapter;
    }

    private void animate(float a, float b) {
        if (a == 0 || b == 0) return;
        // r is the used fraction. For example, a=300 and b=1000 give 0.3: the bar animates from 0
        // to 0.3 over 600 ms, while the text shows b times the current value and counts up to
        // about 300.
        final float r = a / b;
        Log.d(TAG, "animate: r=" + r);
        mViewBinding.progress.setMax(1);
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, r);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.addUpdateListener(animation -> {
            mViewBinding.progress.setProgress((float) animation.getAnimatedValue());
            int text = (int) (b * ((float) animation.getAnimatedValue()));
            mViewBinding.tvQuota.setText(String.valueOf(text));
        });
        animator.setDuration(600);
        animator.start();
    }

    private void initUI() {

    }
}
