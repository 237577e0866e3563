/*
 * Shows the lease account's transaction bill as a paged list with sticky headers, filtered by
 * three spinners and a date range. The shop choices come from the injected AccountData list, which
 * getStores turns into spinner labels plus a name-to-id map. Every filter change runs pullData,
 * which restarts the LoadMoreHelper. The helper's startLoadData asks the presenter for a page
 * using the current type, free_state, start, end and shopId fields, and update or getBillFailure
 * hands the result back to the helper as PageData. swapData and appendData feed rows into the
 * date-selector helper and switch the empty state.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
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

@Route(path = "/module/business/home/own/lease/account/bill")
public class HomeOwnLeaseAccountBillActivity
        extends BaseDynamicRecyclerActivity<HomeOwnLeaseAccountBillContract.IPresenter>
        implements HomeOwnLeaseAccountBillContract.IView,
        IDataSwapper<DefaultProvider.Parent>,
        LoadMoreHelper.AsyncDataLoader<DefaultProvider.Parent> {

    // injected from the "KEY_SINGLE_BUNDLE" extra
    List<AccountData> data;

    protected LoadMoreHelper<DefaultProvider.Parent> helper;

    /**
     * Holds the position of the selected income/expense spinner item as a string, which is sent as
     * the free_state code. It stays null until the first selection.
     */
    String free_state;


    protected SimpleStickyHeadListWithDateSelectHelper selectHelper;
    /**
     * Date bounds in yyyy-MM-dd form. They are set only from a date picker result, stay null until
     * then, and are passed to the query as they are.
     */
    protected String start, end;
    /**
     * Maps each shop label in the centre spinner to its id string, with 全部门店 mapped to the empty
     * string. Entries with the same name overwrite each other, so the last one wins.
     */
    protected ArrayMap<String,String> stores=new ArrayMap<>();
    /**
     * shopId is the chosen shop's id, or empty for all shops. type is the chosen category position
     * as a string; for example, picking 还款 at position 5 sends type 5.
     */
    protected String shopId,type;
    /**
     * The left and right label orders must match the free_state and type codes listed in the
     * service, because the spinner position is sent as the code. centerItems is filled by
     * getStores.
     */
    private String[] leftItems={"全部费用","收入","支出"},
            centerItems,
            rightItems={"全部分类","出租","续租","提现","预支","还款","结算","收货","定损","理赔"};




    @Override
    public void onCanceled(){
        if (helper!=null){
            helper.cancel();
        }
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // centerItems must be filled before attachList builds the spinners, or the centre spinner
        // is given null items.
        getStores();

    }
    protected void getStores(){
        centerItems=getStores(data);

    }
    /**
     * Builds the centre spinner labels and fills stores as a side effect. Null or empty input
     * gives only 全部门店. A single non-null entry gives just that shop's name and also presets
     * shopId, so queries are limited to that shop from the start. Otherwise, null entries and the
     * shop with id 1 are skipped and 全部门店 is put first; for example, shops 1, 7 and 9 give [全部门店,
     * name7, name9].
     */
    protected String[] getStores(List<AccountData> data){
        String[] strings;
        if (data==null||data.size()==0){
            strings=new String[]{"全部门店"};
            stores.put("全部门店","");
        }else if (data.size()==1){
            if (data.get(0)==null){
                strings=new String[]{"全部门店"};
                stores.put("全部门店","");
            }else {
                strings=new String[1];
                shopId=data.get(0).getShop_id()+"";
                String shopName=data.get(0).getShop_name();
                strings[0]=shopName;
                stores.put(data.get(0).getShop_name(),String.valueOf(data.get(0).getShop_id()));
            }
        }else {
            List<String> s=new ArrayList<>();
            for (AccountData bean : data){
                if (bean==null||"1".equals(String.valueOf(bean.getShop_id()))){
                    continue;
                }
                s.add(bean.getShop_name());
                stores.put(bean.getShop_name(),String.valueOf(bean.getShop_id()));

            }
            s.add(0,"全部门店");
            stores.put("全部门店","");
            strings=new String[s.size()];
            for (int i=0;i<s.size();i++){
                strings[i]=s.get(i);
            }
        }
        return strings;
    }

    @Override
    protected HomeOwnLeaseAccountBillContract.IPresenter createPresenter() {
        return new HomeOwnLeaseAccountBillPresenter(this,new HomeOwnLeaseAccountBillModel());
    }

    @Override
    protected void initView() {
        // attachDateSelector must run first so that selectHelper exists before rows arrive.
        // Spinner callbacks only start a load once helper has been set by createLoadMore.
        super.initView();
        attachDateSelector();
        attachList();

        helper=createLoadMore();

    }
    protected void attachList(){
        LinearLayoutAttacher attacher=new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        DefaultProvider.ThreeSpinnerLayoutProvider v= DefaultProvider.createThreeSpinner(new DefaultProvider.ThreeSpinnerBundle(leftItems, centerItems, rightItems, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                free_state=String.valueOf(position);
                pullData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shop id is resolved before pulling, so the new query already uses it.
                getShopId(position);
                pullData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            type=String.valueOf(position);
            pullData();
            showProgress();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }));
        attacher.attachPrevious(v);

    }

    protected void attachDateSelector() {
        // The sticky headers are built on the recycler view, but attaching them is deferred to
        // updateView, which runs on the first swapData.
        selectHelper = new SimpleStickyHeadListWithDateSelectHelper(mViewBinding.recyclerView);

        selectHelper.setAutoAttachFloat(false);

        selectHelper.create();
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }

    @Override
    protected boolean shouldRefreshData() {
        return true;
    }

    protected LoadMoreHelper<DefaultProvider.Parent> createLoadMore(){

        // Registers this activity as both the data swapper and the async loader. The field is
        // assigned here and again by the caller in initView.
        helper = LoadMoreHelper.create(mViewBinding.refreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
        return helper;
    }
    /**
     * Set by the first updateView so that the sticky headers are attached only once.
     */
    private boolean hasInit=false;

    protected void getShopId(int id){
        // position indexes centerItems, the array the centre spinner was built from. The label
        // then maps to an id through stores, or to null if no entry has that name.
        String shopName=getShopName(id);
        shopId=stores.get(shopName);

    }
    protected String getShopName(int position){
        return centerItems[position];
    }

    @Override
    protected void pullData() {
        super.pullData();
        if (helper!=null){
            // Nothing loads while helper is null, which is the case before createLoadMore runs in
            // initView.
            helper.startPullData();

            forceShowProgress();
        }
    }

    @Override
    public void updateView() {
        hasInit=true;
        if (selectHelper!=null){
            selectHelper.attach();
        }
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected CharSequence provideTitle() {
        return "账单";
    }

    @Override
    public void swapData(List<? extends DefaultProvider.Parent> data) {
        // Without a date-selector helper there is nowhere to show rows, so the screen is marked
        // empty.
        if (selectHelper == null) {
            isEmpty();
            return;
        }
        selectHelper.setData(data);
        selectHelper.update();
        if (!hasInit) {
            updateView();
        }
        if (selectHelper.isEmpty()){
            isEmpty();
        }else {
            notEmpty();
        }
    }

    @Override
    public void appendData(List<? extends DefaultProvider.Parent> data) {
    if (selectHelper==null){
        isEmpty();
        return;
    }
    // Appended pages are added to the existing rows and leave the empty state unchanged.
    selectHelper.add(data);
    selectHelper.update();
    }

    @Override
    public void startLoadData(int num, PageData<DefaultProvider.Parent> willLoadMore) {
        // num is the offset of the page to fetch. Any filter that is still null is passed through
        // as null.
        if (mPresenter!=null){
            mPresenter.getBills(num,type, free_state,start,end,shopId);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled date picker keeps the previous range.
        if (resultCode!=RESULT_OK) return;
        // Both bounds are read from the same result, keyed by requestCode. They are then formatted
        // as yyyy-MM-dd and replace start and end before the reload.
        Calendar startTime= DateRangeSelectorActivity.Companion.getStartTimeFromResult(requestCode, data);
        Calendar endTime= DateRangeSelectorActivity.Companion.getEndTimeFromResult(requestCode, data);
        start = DateUtils.toString(startTime,"yyyy-MM-dd");
        end = DateUtils.toString(endTime,"yyyy-MM-dd");
        pullData();
    }

    @Override
    public void update(int num, List<DefaultProvider.Parent> data, boolean hasMore) {
        // Progress is dismissed before the page goes to the helper, on success and on failure
        // alike.
        forceDismissProgress();
        PageData<DefaultProvider.Parent> pageData = PageData.createSuccess(num, data, hasMore);
        if (helper != null) {
            helper.onLoadEnd(pageData);
        }
    }

    @Override
    public void getBillFailure(int num) {
        forceDismissProgress();
        // A failed page carries only its offset and no rows.
        PageData<DefaultProvider.Parent> pageData = PageData.createFailed(num);
        if (helper != null) {
            helper.onLoadEnd(pageData);
        }
    }
}
