/*
 * Drives the deposit list screen: sets up two filter tabs, a sticky-header recycler grouped by
 * month, and pull-to-refresh on the view. It loads pages through the model using the current tab
 * filters and date range. The left and right tabs open the SelectorContainer, which reports a
 * choice through onTypeSelected. The date dialog reports its confirm button through onSelected.
 * Both callbacks reset the tab colours and ask the view to refresh. setViews must run before any
 * load, because startLoadData silently skips the request until selectorContainer exists. Loaded
 * pages reach the view through updateList or loadFailure, and swapData/appendData replace or
 * extend the adapter contents.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.jalreria.erp.R;
import com.jalreria.erp.adapter.StickyBaseAdapter;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.jalreria.erp.util.loadmore.PageData;
import com.jalreria.erp.util.sticky.StickyObserver;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.x930073498.baseitemlib.BaseItem;

import java.util.Arrays;
import java.util.List;

public class ConsumerDepositReplacePresenter extends BasePresenter<ConsumerDepositReplaceContract.IView,ConsumerDepositReplaceContract.IModel> implements ConsumerDepositReplaceContract.IPresenter, IDataSwapper<BaseItem>, LoadMoreHelper.AsyncDataLoader<BaseItem>, DatePickerContainer.OnSelectedListener, SelectorContainer.OnTypeSelectedListener {
    private static final String TAG = "DepositReplacePresenter";
    /**
     * Set by field initialisers, before the constructor body runs; only index 0 is read here, as
     * the default tab titles.
     */
    List<String>businessTypeName=createBusinessTypeNames();
    List<String>feeTypeName=createFeeTypeNames();
    /**
     * The four colours are resolved once in the constructor from the view's context and reused on
     * every tab click.
     */
    private int textColorGrey;
    private int textColorPink;
    private int drawableColorGrey;
    private int drawableColorPink;
    private SelectorContainer selectorContainer;
    private DatePickerContainer pickerContainer;
    private StickyBaseAdapter adapter;

    public ConsumerDepositReplacePresenter(ConsumerDepositReplaceContract.IView view, ConsumerDepositReplaceContract.IModel model) {
        super(view, model);
        textColorGrey= ContextCompat.getColor(view.getContext(),R.color.dialogutil_text_gray);
        textColorPink= ContextCompat.getColor(view.getContext(),R.color.text_color_light_pink_designed);
        drawableColorGrey= ContextCompat.getColor(view.getContext(),R.color.divider_designed);
        drawableColorPink= ContextCompat.getColor(view.getContext(),R.color.design_light_pink);
        pickerContainer=new DatePickerContainer(view.getContext());
        pickerContainer.setListener(this);
        // The header binder, header creator and group-id transfer together make rows with the same
        // month share one sticky month header.
        adapter = new StickyBaseAdapter();
        StickyBaseAdapter.HeaderDataBinder binder=new HeaderDataBinder();
        StickyBaseAdapter.HeaderCreator creator=new HeaderCreator();
        StickyBaseAdapter.GroupIdTransfer transfer=new GroupIdTransfer();
        adapter.setBinder(binder);
        adapter.setCreator(creator);
        adapter.setTransfer(transfer);
    }
    public List<String> createBusinessTypeNames(){
        return Arrays.asList("全部业务","体验业务","还货退保");
    }
    public List<String>createFeeTypeNames(){
        return Arrays.asList("全部","收入","支出");
    }
    /**
     * Creates selectorContainer, so this must run before startLoadData can issue a request.
     */
    @Override
    public void setViews() {
        mView.setLeftTabDrawableColor(drawableColorGrey);
        mView.setLeftTabTitle(businessTypeName.get(0));
        mView.setLeftTabTitleColor(textColorGrey);
        mView.setLeftTabListener();
        mView.setRightTabDrawableColor(drawableColorGrey);
        mView.setRightTabTitle(feeTypeName.get(0));
        mView.setRightTabTitleColor(textColorGrey);
        mView.setRightTabListener();
        // The same decoration is handed to both the data observer and the recycler, so adapter
        // changes reach the decoration that draws the headers.
        StickyRecyclerHeadersDecoration decoration=new StickyRecyclerHeadersDecoration(adapter);
        adapter.registerAdapterDataObserver(new StickyObserver(decoration));
        mView.setRecycler(adapter,new LinearLayoutManager(mView.getContext()),new DefaultItemAnimator(),decoration);
        mView.setRefreshLayout(this,this);
        selectorContainer=createSelectorContainer();
        selectorContainer.setListener(this);
    }

    /**
     * Assigns the field as well as returning it; setViews then assigns the same object again.
     */
    protected SelectorContainer createSelectorContainer() {
        selectorContainer=new SelectorContainer(this,mView.getContext(),mView.getTabAnchorView());
        return selectorContainer;
    }

    @Override
    public void pickDate() {
        if(pickerContainer!=null)pickerContainer.show();
    }

    @Override
    public void onClickLeftTab() {
        // Selector index 1 is the left (business type) tab, matching case 1 in onTypeSelected.
        if(selectorContainer!=null)selectorContainer.toggle(1);
        mView.setLeftTabTitleColor(textColorPink);
        mView.setLeftTabDrawableColor(drawableColorPink);
        mView.setRightTabTitleColor(textColorGrey);
        mView.setRightTabDrawableColor(drawableColorGrey);
    }

    @Override
    public void onClickRightTab() {
        // Selector index 2 is the right (fee type) tab, matching case 2 in onTypeSelected.
        if(selectorContainer!=null)selectorContainer.toggle(2);
        mView.setRightTabTitleColor(textColorPink);
        mView.setRightTabDrawableColor(drawableColorPink);
        mView.setLeftTabTitleColor(textColorGrey);
        mView.setLeftTabDrawableColor(drawableColorGrey);
    }

    @Override
    public void swapData(List<? extends BaseItem> data) {
        adapter.setData(data);
        Log.d(TAG, "swapData: ");
    }

    @Override
    public void appendData(List<? extends BaseItem> data) {
        // Appends in place to the list the adapter returns, so getData must return a modifiable
        // list or addAll throws.
        List<BaseItem> lst=adapter.getData();
        lst.addAll(data);
        adapter.setData(lst);
        Log.d(TAG, "appendData: ");

    }



    @Override
    public void startLoadData(int page, PageData<BaseItem> pageData) {
        // Pages hold 20 rows and are numbered from 1. Page 1 gives offset 0; page 3 gives (3-1)*20
        // = 40.
        int offset=page==1?0:(page-1)*20;
        // If the model, selector or date picker is missing, nothing is requested and neither
        // callback fires.
        if(mModel!=null&&selectorContainer!=null&&pickerContainer!=null)mModel.queryData(offset,
                selectorContainer.getFeeType(),
                selectorContainer.getBusinessType(),
                pickerContainer.getStartTimeString(),
                pickerContainer.getEndTimeString(),
                create(data -> mView.updateList(data,page,data!=null&&data.size()==20),
                        msg -> mView.loadFailure(page),
                        ()->{},
                        false));
    }

    @Override
    public void onSelected() {
        if(pickerContainer!=null)pickerContainer.hide();
        mView.refreshData();
    }

    @Override
    public void onTypeSelected(String name, int type) {
        switch (type){
            case 1:
                mView.setLeftTabTitle(name);
                break;

            case 2:
                mView.setRightTabTitle(name);
                break;
        }
        mView.setRightTabTitleColor(textColorGrey);
        mView.setRightTabDrawableColor(drawableColorGrey);
        mView.setLeftTabTitleColor(textColorGrey);
        mView.setLeftTabDrawableColor(drawableColorGrey);
        mView.refreshData();
    }
}
