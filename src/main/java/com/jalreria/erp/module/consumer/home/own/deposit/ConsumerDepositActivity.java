/*
 * Shows a paged, sticky-headed list of deposit records filtered by two spinners and an optional
 * date range. The activity registers itself with a LoadMoreHelper as both data loader and swapper:
 * startLoadData sends the page and the current filters to the presenter, the presenter answers
 * through updateView or onFailure, and those pass a PageData to helper.onLoadEnd. Rows reach the
 * screen through swapData and appendData, which feed the sticky-head helper and toggle the empty
 * state. Any filter or date change restarts loading and shows progress. transform prefixes child
 * text with a sign looked up by the child's title.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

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

/**
 * 保证金明细
 */
public class ConsumerDepositActivity extends BaseDynamicRecyclerActivity<ConsumerDepositContract.IPresenter> implements ConsumerDepositContract.IView, IDataSwapper<Parent>, LoadMoreHelper.AsyncDataLoader<Parent>, StringTransfer<Child> {

    private LoadMoreHelper<Parent> helper;
    private SimpleStickyHeadListWithDateSelectHelper selectHelper;
    /**
     * Set from the right spinner's position and sent as the type query value; 0 matches the first
     * right entry.
     */
    private int type = BusinessType.TYPE_ALL;
    /**
     * Set from the left spinner's position and sent as b_type; starts at 0, the first left entry.
     */
    private int bType = 0;
    /**
     * Turned on by updateView(), so swapData attaches the sticky-head helper only on its first
     * call.
     */
    private boolean hasInit = false;
    private String endTime;
    private String startTime;
    /**
     * Spinner positions in these arrays are the values queried, so reordering entries changes what
     * each choice requests.
     */
    private String[] leftItems = new String[]{"全部业务", "体验业务", "还货退保"};
    private String[] rightItems = new String[]{"全部", "收入", "支出"};
    /**
     * Maps a child title to the sign put before its text in transform; titles missing here get no
     * sign.
     */
    private ArrayMap<String, String> symbols = new ArrayMap<>();

    public ConsumerDepositActivity() {
        this.symbols.put("共享业务", "+");
        this.symbols.put("体验业务", "+");
        this.symbols.put("还货退保", "-");
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // Both bounds start empty, so queries send empty start and end values until a range is
        // picked.
        endTime = "";
        startTime = "";
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    @Override
    public void onCanceled() {
        // Lets a cancelled request end the helper's pending load.
        if (helper != null) helper.cancel();
    }

    @Override
    protected CharSequence provideTitle() {
        return "保证金明细";
    }


    @Override
    protected boolean shouldShowProgress() {
        return false;
    }

    @Override
    protected ConsumerDepositContract.IPresenter createPresenter() {
        return new ConsumerDepositPresenter(this, new ConsumerDepositModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick changes the range; a cancelled picker keeps the previous dates and
        // does not reload.
        if (resultCode == RESULT_OK) {
            Calendar d1 = DateRangeSelectorActivity.Companion.getStartTimeFromResult(requestCode, data);
            Calendar d2 = DateRangeSelectorActivity.Companion.getEndTimeFromResult(requestCode, data);
            // Both bounds are stored as yyyy-MM-dd strings, the form passed as start and end.
            startTime = DateUtils.toString(d1, "yyyy-MM-dd");
            endTime = DateUtils.toString(d2, "yyyy-MM-dd");
            queryDateRange();
        }
    }

    private void queryDateRange() {
        // helper is assumed built here, since initView creates it before any picker result can
        // arrive.
        helper.startPullData();
        forceShowProgress();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutAttacher linearLayoutAttacher = new LinearLayoutAttacher(mViewBinding.container);
        linearLayoutAttacher.clear();
        linearLayoutAttacher.attachPrevious(DefaultProvider.createTwoSpinner(new DefaultProvider.TwoSpinnerBundle(leftItems, rightItems, ((v1, position1, id1) -> {

                    bType = position1;
                    // The spinners are built before helper is assigned below, so a selection fired
                    // during setup must not reach a null helper.
                    if (helper != null) {
                        helper.startPullData();
                        forceShowProgress();
                    }

                }), (v1, position1, id1) -> {
                    type = position1;
                    if (helper != null) {
                        helper.startPullData();
                        forceShowProgress();
                    }

                }
        )));
        selectHelper = new SimpleStickyHeadListWithDateSelectHelper(mViewBinding.recyclerView);
        // Automatic attaching is off; updateView() attaches the sticky-head list once the first
        // data has been swapped in.
        selectHelper.setAutoAttachFloat(false);
        selectHelper.create();
        // The activity serves as both loader and swapper, which ties startLoadData, swapData and
        // appendData to this helper.
        helper = LoadMoreHelper.<Parent>create(mViewBinding.refreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    @Override
    public void updateView() {
        if (selectHelper != null) {
            selectHelper.attach();
        }
        hasInit = true;
    }

    @Override
    protected void pullData() {
        if (helper != null) {
            helper.startPullData();
            forceShowProgress();
        }
    }

    @Override
    public void updateView(int page, List<Parent> data, boolean hanMore) {
        // Hands this activity to the received items as their StringTransfer before the page goes
        // to the helper.
        Parent.addTransfer(data, this);
        forceDismissProgress();
        PageData<Parent> parent = PageData.createSuccess(page, data, hanMore);
        helper.onLoadEnd(parent);
    }

    @Override
    public void onFailure(int page) {
        forceDismissProgress();
        // A failed page still ends the helper's load so it can leave the loading state.
        PageData<Parent> data = PageData.createFailed(page);
        helper.onLoadEnd(data);
    }

    @Override
    public void swapData(List<? extends Parent> list) {
        // Without the sticky-head helper there is nowhere to put rows, so the screen is shown as
        // empty.
        if (selectHelper == null) {
            isEmpty();
            return;
        }
        selectHelper.setData(list);
        selectHelper.update();
        // Attach only after the first data is set and updated.
        if (!hasInit) updateView();
        if (selectHelper.isEmpty()) {
            // 为空
            isEmpty();
        } else {
            // 不为空
            notEmpty();
        }
    }

    @Override
    public void appendData(List<? extends Parent> list) {
        // Appended pages are dropped if the sticky-head helper does not exist.
        if (selectHelper != null) {
            selectHelper.add(list);
            selectHelper.update();
            if (selectHelper.isEmpty()) {
                // 为空
                isEmpty();
            } else {
                // 不为空
                notEmpty();
            }
        }
    }

    @Override
    public void startLoadData(int page, PageData<Parent> data) {
        // Passes the page number unchanged; the presenter turns it into a row offset.
        mPresenter.queryData(page, type, bType, startTime, endTime);
    }

    @Override
    public String transform(Child value, String item) {
        // A null child leaves the text as it is; otherwise the sign for its title is prefixed, so
        // a title of 还货退保 with text 100 gives -100, and an unknown title gives 100.
        if (value == null) return item;
        String title = value.getTitle();
        String symbol = symbols.get(title);
        if (TextUtils.isEmpty(symbol)) {
            symbol = "";
        }
        return symbol + item;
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
