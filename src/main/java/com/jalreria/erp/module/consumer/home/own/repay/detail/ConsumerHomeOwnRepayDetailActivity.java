/*
 * Shows a paged list of repayment detail records with sticky headers, filtered by business type,
 * income or expense type, and a date range. initView builds the two spinners, the sticky-head
 * helper and a LoadMoreHelper that uses this activity as both data swapper and async loader. Each
 * load runs through startLoadData, which passes the current type, bType, startTime and endTime to
 * the presenter. The presenter replies through the three-argument updateView or onFailure, and
 * both wrap the result in PageData for helper.onLoadEnd. swapData and appendData then feed
 * selectHelper. transform adds a sign to a value based on the child's title.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jalreria.erp.R;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.Child;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.Parent;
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

public class ConsumerHomeOwnRepayDetailActivity extends BaseDynamicRecyclerActivity<ConsumerHomeOwnRepayDetailContract.IPresenter>
        implements
        ConsumerHomeOwnRepayDetailContract.IView,
        IDataSwapper<Parent>, LoadMoreHelper.AsyncDataLoader<Parent>,
        StringTransfer<Child> {

    private SimpleStickyHeadListWithDateSelectHelper selectHelper;
    private LoadMoreHelper<Parent> helper;

    /**
     * A spinner position here becomes bType, matching the business-type codes 0 to 4 of the
     * report/back service.
     */
    private String[] leftItems = {
            "全部业务",
            "体验业务",
            "还货退保",
            "归还货值",
            "定损赔付",
    };

    /**
     * A spinner position here becomes type: 0 for all, 1 for income, 2 for expense.
     */
    private String[] rightItems = {
            "全部",
            "收入",
            "支出",
    };

    private int type = 0;
    private int bType = 0;

    private String startTime;
    private String endTime;

    /**
     * Set by the no-argument updateView, so swapData attaches selectHelper only on its first call.
     */
    private boolean hasInit = false;

    /**
     * Maps a child's title to the sign that transform puts in front of its value. Titles not
     * listed here get no sign.
     */
    private ArrayMap<String, String> symbols = new ArrayMap<>();

    public ConsumerHomeOwnRepayDetailActivity() {
        symbols.put("体验商品", "+");
        symbols.put("还货退保", "-");
        symbols.put("归还货值", "-");
        symbols.put("定损赔付", "+");
    }

    @Override
    protected ConsumerHomeOwnRepayDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnRepayDetailPresenter(this, new ConsumerHomeOwnRepayDetailModel());
    }

    @Override
    public void onCanceled() {
        // Stops the load in progress when the request is reported as cancelled.
        if (helper != null) helper.cancel();
    }

    @Override
    protected boolean shouldShowProgress() {
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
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
    protected CharSequence provideTitle() {
        return "待还货值明细";
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachPrevious(
                DefaultProvider.createTwoSpinner(
                        new DefaultProvider.TwoSpinnerBundle(
                                leftItems,
                                rightItems,
                                (view, position, id) -> {
                                    // Any change of filter starts a new pull with the new code and
                                    // shows progress until the page result or failure dismisses
                                    // it.
                                    bType = position;
                                    helper.startPullData();
                                    forceShowProgress();
                                },
                                (view, position, id) -> {
                                    type = position;
                                    helper.startPullData();
                                    forceShowProgress();
                                })));

        selectHelper = new SimpleStickyHeadListWithDateSelectHelper(mViewBinding.recyclerView);

        selectHelper.create();

        helper = LoadMoreHelper.<Parent>create(mViewBinding.refreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    @Override
    public void updateView() {
        // Unlike the three-argument overload, this one attaches the sticky-head helper to the
        // list.
        hasInit = true;
        if (selectHelper != null) selectHelper.attach();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed selection changes the range. Both ends are stored as yyyy-MM-dd strings
        // and stay null until a range is picked.
        if (resultCode == Activity.RESULT_OK) {
            Calendar start = DateRangeSelectorActivity.Companion.getStartTimeFromResult(requestCode, data);
            Calendar end = DateRangeSelectorActivity.Companion.getEndTimeFromResult(requestCode, data);
            startTime = DateUtils.toString(start, "yyyy-MM-dd");
            endTime = DateUtils.toString(end, "yyyy-MM-dd");
            pullData();
        }
    }

    @Override
    protected void pullData() {
        super.pullData();
        // The pull starts only after initView has built the helper.
        if (helper != null) {
            forceShowProgress();
            helper.startPullData();
        }
    }

    @Override
    public void updateView(int currentPage, List<Parent> currentPageData, boolean hasNextPage) {
        // Each Parent gets this activity as its StringTransfer before the page is passed on, so
        // displayed values run through transform.
        forceDismissProgress();
        Parent.addTransfer(currentPageData, this);
        PageData<Parent> pageData = PageData.createSuccess(currentPage, currentPageData, hasNextPage);
        if (helper != null) helper.onLoadEnd(pageData);
    }

    /**
     * The failed page number goes back to the helper so it can mark that page's load as failed.
     */
    @Override
    public void onFailure(int offset) {
        forceDismissProgress();
        PageData<Parent> pageData = PageData.createFailed(offset);
        if (helper != null) helper.onLoadEnd(pageData);
    }

    @Override
    public void swapData(List<? extends Parent> data) {
        // Without the sticky-head helper the list is shown as empty. Otherwise the data replaces
        // what is shown, and the empty state follows what selectHelper reports afterwards.
        if (selectHelper == null) {
            isEmpty();
        } else {
            selectHelper.setData(data);
            selectHelper.update();
            if (!hasInit) updateView();
            if (selectHelper.isEmpty()) {
                isEmpty();
            } else {
                notEmpty();
            }
        }
    }

    @Override
    public void appendData(List<? extends Parent> data) {
        // Appended pages are added to the existing data, and the empty state is not re-checked
        // here.
        if (selectHelper == null) {
            isEmpty();
        } else {
            selectHelper.add(data);
            selectHelper.update();
        }
    }

    @Override
    public void startLoadData(int offset, PageData<Parent> dataStorage) {
        // The offset the helper passes is forwarded unchanged; the presenter turns it into a row
        // offset.
        if (null != mPresenter) {
            mPresenter.queryData(offset, type, bType, startTime, endTime);
        }
    }

    @Override
    public String transform(Child child, String value) {
        // A null child leaves the value unchanged. For a child titled "归还货值" and a value of
        // "12.00", the result is "-12.00".
        if (child == null) return value;
        String symbol = symbols.get(child.getTitle());
        if (TextUtils.isEmpty(symbol)) symbol = "";
        return symbol + value;
    }
}
