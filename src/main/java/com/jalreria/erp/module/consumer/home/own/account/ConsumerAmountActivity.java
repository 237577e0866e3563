/*
 * Screen that lists the user's bill transactions, filtered by income or expense, by bill type and
 * by date range. A spinner change or a confirmed date range updates type, bType, startTime or
 * endTime and calls pullData, which starts the LoadMoreHelper. The helper calls startLoadData with
 * a page number, and the presenter answers through updateView(page, data, hasMore) or onFailure.
 * Both wrap the result in PageData for helper.onLoadEnd. This activity is also the helper's data
 * swapper, so swapData and appendData feed the sticky-header list.
 */
package com.jalreria.erp.module.consumer.home.own.account;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jalreria.erp.R;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.consumer.home.own.account.impl.Child;
import com.jalreria.erp.module.consumer.home.own.account.impl.Parent;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.StringTransfer;
import com.jalreria.erp.module.util.date.selector.DateRangeSelectorActivity;
import com.jalreria.erp.mvp.base.activity.BaseDynamicRecyclerActivity;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.attacher.SimpleStickyHeadListWithDateSelectHelper;
import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.jalreria.erp.util.loadmore.PageData;
import com.jalreria.erp.utils.DateUtils;

import java.util.Calendar;
import java.util.List;

@Route(path = "/module/consumer/home/own/account")
public class ConsumerAmountActivity extends BaseDynamicRecyclerActivity<ConsumerAmountContract.IPresenter>
        implements ConsumerAmountContract.IView, IDataSwapper<Parent>, LoadMoreHelper.AsyncDataLoader<Parent>,
        StringTransfer<Child> {

    /**
     * Renders the grouped list with sticky headers. Its float is attached only once, in
     * updateView.
     */
    private SimpleStickyHeadListWithDateSelectHelper selectHelper;

    private LoadMoreHelper<Parent> helper;

    /**
     * The selected position is sent as the type filter, so 0 means all fees.
     */
    private String[] leftItems = {"全部费用", "收入", "支出"};

    /**
     * The selected position is sent as bType, so 0 means all types and 1 to 7 follow
     * AmountBillType.
     */
    private String[] rightItems = {"全部类型", "体验商品", "还货退保", "支付赔付", "续租费用", "余额提现", "逾期费用", "归还货值"};

    /**
     * Maps a child row's title to the sign put in front of its amount.
     */
    private ArrayMap<String, String> symbols;

    /**
     * Only 还货退保 gets "+". Titles missing from the map get no sign at all.
     */
    public ConsumerAmountActivity() {
        this.symbols = new ArrayMap<>();
        this.symbols.put("体验商品", "-");
        this.symbols.put("还货退保", "+");
        this.symbols.put("支付赔付", "-");
        this.symbols.put("续租费用", "-");
        this.symbols.put("余额提现", "-");
        this.symbols.put("逾期费用", "-");
        this.symbols.put("归还货值", "-");
    }

    @Override
    protected boolean shouldShowProgress() {
        // The automatic progress is off because pullData shows it itself with forceShowProgress.
        return false;
    }

    @Override
    public void onCanceled() {
        // The presenter calls this when a request is canceled, so the pending page load ends too.
        if (helper != null) {
            helper.cancel();
        }
    }

    @Override
    protected ConsumerAmountContract.IPresenter createPresenter() {
        return new ConsumerAmountPresenter(this, new ConsumerAmountModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed range reloads. The dates are formatted as yyyy-MM-dd, the format the
        // service expects, e.g. 2019-01-01.
        if (resultCode == RESULT_OK) {
            Calendar start = DateRangeSelectorActivity.Companion.getStartTimeFromResult(requestCode, data);
            Calendar end = DateRangeSelectorActivity.Companion.getEndTimeFromResult(requestCode, data);
            startTime = DateUtils.toString(start, "yyyy-MM-dd");
            endTime = DateUtils.toString(end, "yyyy-MM-dd");
            pullData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        // Each spinner's position goes straight into its filter field, and the list reloads from
        // the first page.
        attacher.attachPrevious(DefaultProvider.createTwoSpinner(new DefaultProvider.TwoSpinnerBundle(leftItems, rightItems, (v, position, id) -> {
            this.type = position;
            pullData();
        }, (v, position, id) -> {
            this.bType = position;
            pullData();
        })));
        selectHelper = new SimpleStickyHeadListWithDateSelectHelper(mViewBinding.recyclerView);
        // Automatic float attach is turned off. updateView attaches it once the first data has
        // arrived.
        selectHelper.setAutoAttachFloat(false);
        selectHelper.create();

        // The helper is built last, so a pullData call before this point does nothing because of
        // its null check.
        helper = LoadMoreHelper.<Parent>create(mViewBinding.refreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    @Override
    protected void pullData() {
        // Before initView has run, helper is null and nothing is requested.
        if (helper != null) {
            helper.startPullData();
            forceShowProgress();
        }
    }

    private int type = 0;

    private int bType = 0;

    /**
     * startTime and endTime stay null until a range is picked. Retrofit leaves null query
     * parameters out of the request.
     */
    private String startTime;

    private String endTime;

    /**
     * Ensures selectHelper.attach runs only once, on the first swap.
     */
    private boolean hasInit = false;

    @Override
    public void updateView() {
        hasInit = true;
        if (selectHelper != null) {
            selectHelper.attach();
        }
    }

    @Override
    public void swapData(List<? extends Parent> data) {
        // With no list helper there is nothing to show, so the empty state is used.
        if (selectHelper == null) {
            isEmpty();
            return;
        }
        // The data is replaced, and only after that is the empty state decided from what the
        // helper holds.
        selectHelper.setData(data);
        selectHelper.update();
        if (!hasInit) {
            updateView();
        }
        if (selectHelper.isEmpty()) {
            isEmpty();
        } else {
            notEmpty();
        }
    }

    @Override
    public void appendData(List<? extends Parent> data) {
        if (selectHelper == null) {
            isEmpty();
            return;
        }
        selectHelper.add(data);
        selectHelper.update();
    }

    @Override
    public void startLoadData(int page, PageData<Parent> nowData) {
        if (mPresenter != null) {
            mPresenter.queryData(page, type, bType, startTime, endTime);
        }
    }

    @Override
    public void updateView(int page, List<Parent> data, boolean hasMore) {
        // Registers this activity as the string transformer on the received parents, so child
        // amounts are formatted through transform.
        Parent.setTransfer(data, this);
        forceDismissProgress();
        PageData<Parent> pageData = PageData.createSuccess(page, data, hasMore);
        if (helper != null) {
            helper.onLoadEnd(pageData);
        }
    }

    @Override
    public void onFailure(int page) {
        forceDismissProgress();
        PageData<Parent> pageData = PageData.createFailed(page);
        if (helper != null) {
            helper.onLoadEnd(pageData);
        }
    }

    @Override
    public String transform(Child host, String sourceData) {
        if (host == null) {
            return sourceData;
        }
        String symbol = symbols.get(host.getTitle());
        return (TextUtils.isEmpty(symbol) ? "" : symbol) + sourceData;
    }


    @Override
    protected CharSequence provideTitle() {
        return "我的账单";
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }
}
