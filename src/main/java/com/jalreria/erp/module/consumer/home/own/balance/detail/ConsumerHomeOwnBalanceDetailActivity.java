/*
 * Shows paged balance records in a sticky-header list, filtered by two spinners and an optional
 * date range. The filter state lives in type, bType, startTime and endTime. Any filter change
 * calls pullData, which makes LoadMoreHelper call startLoadData, and that call goes through the
 * presenter to the network. The presenter answers with updateView(current, result, hasMore) or
 * onFailure. Both wrap the answer in a PageData and pass it to helper.onLoadEnd, which in turn
 * calls swapData or appendData to fill selectHelper. Before a page is handed on, each row is
 * registered with this activity as a StringTransfer, so transform can prefix a sign to each row.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jalreria.erp.R;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.layout.provider.LayoutIsoscelesPositionTextItemProvider;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConsumerHomeOwnBalanceDetailActivity
        extends BaseDynamicRecyclerActivity<ConsumerHomeOwnBalanceDetailContract.IPresenter>
        implements ConsumerHomeOwnBalanceDetailContract.IView, IDataSwapper<Parent>, LoadMoreHelper.AsyncDataLoader<Parent>, StringTransfer<Child> {
    private List<DefaultProvider.Parent<LayoutIsoscelesPositionTextItemProvider>> data = new ArrayList<>();
    /**
     * Built only in initView, so it is null before then; pullData, onCanceled, updateView and
     * onFailure all check for null first.
     */
    private LoadMoreHelper<Parent> helper;
    /**
     * Index reported by the second spinner callback and sent to the query as "type".
     */
    private int type = 0;
    /**
     * Index reported by the first spinner callback and sent to the query as "b_type".
     */
    private int bType = 0;
    /**
     * Both dates stay empty strings until a date range result arrives, and they are passed to the
     * query unchanged.
     */
    private String startTime = "";
    private String endTime = "";
    private SimpleStickyHeadListWithDateSelectHelper selectHelper;
    /**
     * Ensures the first swapData attaches the list header once, through updateView(); later swaps
     * skip it.
     */
    private boolean hasInit = false;
    private String[] leftItems = new String[]{
            "全部业务",
            "体验商品",
            "提现",
            "还货退保",
            "支付赔付" ,
            "逾期费用" ,
            "归还货值",
            "续租费用"
    };
    /**
     * Maps a record title to the sign placed before its text by transform. A title missing from
     * the map gets no sign.
     */
    private ArrayMap<String,String> symbols = new ArrayMap<>();

    /**
     * Titles here need not match leftItems: "余额提现" has a sign but no spinner entry. "还货退保" is the
     * only title that maps to "+".
     */
    public ConsumerHomeOwnBalanceDetailActivity() {
        symbols.put("体验商品", "-");
        symbols.put("提现", "-");
        symbols.put("余额提现", "-");
        symbols.put("还货退保", "+");
        symbols.put("支付赔付", "-");
        symbols.put("逾期费用", "-");
        symbols.put("归还货值", "-");
        symbols.put("续租费用", "-");
    }

    private String[] rightItems = new String[]{
            "全部",
            "收入",
            "支出"
    };

    @Override
    protected ConsumerHomeOwnBalanceDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnBalanceDetailPresenter(
                this,
                new ConsumerHomeOwnBalanceDetailModel());
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    public void onCanceled() {
        if (helper != null) {
            helper.cancel();
        }
    }

    @Override
    protected boolean shouldShowProgress() {
        return false;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears the container first, so the spinner row is attached only once even if initView
        // runs again.
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachPrevious(
                DefaultProvider.createTwoSpinner(
                        new DefaultProvider.TwoSpinnerBundle(
                                this.leftItems,
                                this.rightItems,
                                (isUserOperation,bType,id)->{
                                    // Each selection stores the new index and reloads from the
                                    // first page with the new filter.
                                    this.bType = bType;
                                    pullData();
                                    forceShowProgress();
                                },
                                (isUserOperation,type,id)->{
                                    this.type = type;
                                    pullData();
                                    forceShowProgress();
                                }
                        )
                )
        );
        selectHelper = new SimpleStickyHeadListWithDateSelectHelper(mViewBinding.recyclerView);
        // Automatic float attaching is turned off, so the attach happens in updateView once data
        // has arrived.
        selectHelper.setAutoAttachFloat(false);
        selectHelper.create();
        // Must be built after selectHelper, because the data swapper callbacks write into
        // selectHelper.
        this.helper = LoadMoreHelper.<Parent>create(mViewBinding.refreshLayout)
                .setDataSwapper(this).setAsyncDataLoader(this).build();
    }

    @Override
    public void updateView() {
        // Attaches the sticky header and marks the screen as initialised.
        selectHelper.attach();
        hasInit = true;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected CharSequence provideTitle() {
        return "余额明细";
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected void pullData() {
        // Does nothing before initView has built the helper.
        if (helper != null) {
            helper.startPullData();
            forceShowProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled date picker keeps the previous range. On success both ends are formatted as
        // yyyy-MM-dd and the list reloads.
        if (resultCode == RESULT_OK) {
            Calendar startTimeCalendar = DateRangeSelectorActivity.Companion.getStartTimeFromResult(requestCode, data);
            Calendar endTimeCalendar = DateRangeSelectorActivity.Companion.getEndTimeFromResult(requestCode, data);
            startTime = DateUtils.toString(startTimeCalendar, "yyyy-MM-dd");
            endTime = DateUtils.toString(endTimeCalendar, "yyyy-MM-dd");
            pullData();
        }
    }

    @Override
    public void swapData(List<? extends Parent> data) {
        // Replaces the whole list. Without selectHelper the screen just shows its empty state.
        if (selectHelper == null) {
            isEmpty();
            return;
        }
        selectHelper.setData(data);
        selectHelper.update();
        // The first data set triggers the header attach.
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
        // Adds the next page below the rows already shown, without changing the empty or non-empty
        // state.
        if (selectHelper == null) {
            isEmpty();
            return;
        }
        selectHelper.add(data);
        selectHelper.update();
    }

    @Override
    public void startLoadData(int startPage, PageData<Parent> oldData) {
        // startPage is a page number; the presenter turns it into a record offset.
        mPresenter.queryData(startPage, type, bType, startTime, endTime);
    }

    @Override
    public void updateView(int current, List<Parent> result, boolean hasMore) {
        forceDismissProgress();
        // Registers this activity on every row so its strings go through transform before display.
        Parent.addTransfer(result,this);
        PageData<Parent> pageData = PageData.createSuccess(current, result, hasMore);
        if (helper != null) {
            helper.onLoadEnd(pageData);
        }
    }

    @Override
    public void onFailure(int current) {
        forceDismissProgress();
        // Reports the failed page to the helper so the load-more state ends.
        PageData<Parent> pageData = PageData.createFailed(current);
        if (helper != null) {
            helper.onLoadEnd(pageData);
        }
    }

    @Override
    public String transform(Child child,String old) {
        // A null child gives null. Otherwise the sign is looked up by title, for example title
        // "提现" with text "100.00" gives "-100.00", and an unknown title leaves the text as it was.
        if(child == null) return null;
        String symbol = symbols.get(child.getTitle());
        if(TextUtils.isEmpty(symbol)) symbol = "";
        return symbol + old;
    }

}
