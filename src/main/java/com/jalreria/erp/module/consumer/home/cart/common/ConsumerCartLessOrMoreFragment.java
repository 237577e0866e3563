/*
 * Displays one tab of the cart, the 7-day or the 15-day rental list, chosen by the type that
 * create stores in the arguments. Each refresh asks the presenter for the list with the tab's rent
 * days and the static credit flag shared by all instances; results return through the update
 * overloads, which fill the RecyclerView adapter, the credit row, the amount and the static
 * agreementUrl. EventBus links the instances: toggling the credit checkbox posts a Tag that every
 * subscribed tab handles by syncing its checkbox and reloading, while item actions and scan or
 * cart events trigger deletes, edits, navigation or reloads. The fee detail dialog is built from
 * the stored fees bean.
 */
package com.jalreria.erp.module.consumer.home.cart.common;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutCartLessOrMoreSummeryBinding;
import com.jalreria.erp.databinding.LayoutDialogBaseBinding;
import com.jalreria.erp.module.consumer.bean.CommodityDetail;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailCenterBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailFootBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailHeadBean;
import com.jalreria.erp.module.consumer.counter.payment.ipml.PayDetailIpml;
import com.jalreria.erp.module.consumer.home.cart.ConsumerCartFragment;
import com.jalreria.erp.module.consumer.home.cart.bean.CartListResultBean;
import com.jalreria.erp.module.consumer.home.cart.common.impl.TestParentItem;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.commodity.ConsumerHomeScanCommodityActivity;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.creator.LayoutProvider;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConsumerCartLessOrMoreFragment extends BaseFragment<ConsumerCartLessOrMoreContract.IPresenter,LayoutCartLessOrMoreSummeryBinding> implements ConsumerCartLessOrMoreContract.IView,View.OnClickListener {
    public static final int TYPE_LESS = 0;
    public static final int TYPE_MORE = 1;
    @IntDef(value = {TYPE_LESS,TYPE_MORE})
    public @interface Type{};

    /**
     * Shared by every instance, so both tabs request with the same credit setting; it starts as
     * true, meaning credit is used.
     */
    private static boolean useCredit=true;

    /**
     * Stores the flag, then posts a Tag on the default EventBus so every subscribed tab, the
     * caller included, syncs its checkbox and reloads in onCheckChange; the lock on the class is
     * shared with getUseCredit.
     */
    public static synchronized void setUseCredit(boolean useCredit) {
        ConsumerCartLessOrMoreFragment.useCredit = useCredit;
        Tag tag=new Tag();
        tag.useCredit=useCredit;
        EventBus.getDefault().post(tag);
    }
    public static synchronized boolean getUseCredit() {
        return useCredit;
    }

    /**
     * Agreement page address taken from the latest cart result; being static, whichever tab loaded
     * last sets it.
     */
    public static String agreementUrl;
    /**
     * Stores the type under the TAG key, which getType reads back, so a tab built any other way
     * has no argument for getType to read.
     */
    public static ConsumerCartLessOrMoreFragment create(@Type int type){
        ConsumerCartLessOrMoreFragment fragment=new ConsumerCartLessOrMoreFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(TAG,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String TAG="LessOrMoreFragment";

    private BaseAdapter adapter;
    @Override
    protected ConsumerCartLessOrMoreContract.IPresenter createPresenter() {
        return new ConsumerCartLessOrMorePresenter(this,new ConsumerCartLessOrMoreModel());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the view exists, hence the null checks; when the binding is present
        // the checkbox is reset to the shared flag so the tab shows a change made on the other
        // tab.
        if(mViewBinding!=null
                &&mViewBinding.layoutEvaluation!=null
                &&mViewBinding.layoutEvaluation.rbCredit!=null){
            mViewBinding.layoutEvaluation.rbCredit.setChecked(getUseCredit());
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        super.initData();
        // initView attaches this adapter to the RecyclerView and the update overloads fill it, so
        // it has to exist before either.
        adapter=new BaseAdapter();
    }

    @Override
    protected void refreshData() {
        // Requests the list with this tab's rent days and the shared flag, e.g. a TYPE_MORE tab
        // sends "15"; nothing happens while there is no presenter.
        if(mPresenter!=null) mPresenter.getCartList(getRentDay(),getUseCredit());
    }

    /**
     * TYPE_LESS maps to "7" and TYPE_MORE to "15"; any other stored value returns null, which is
     * then passed on as the rent days.
     */
    private String getRentDay(){
        switch (getType()){
            case TYPE_LESS:
                return "7";
            case TYPE_MORE:
                return "15";
        }
        return null;
    }

    private @Type int getType(){
        //noinspection WrongConstant
        return getArguments().getInt(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        mViewBinding.recyclerView.setAdapter(adapter);
        mViewBinding.recyclerView.setHasFixedSize(true);
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewBinding.layoutEvaluation.tvDetail.setOnClickListener(this);
        mViewBinding.layoutEvaluation.tvRaiseCredit.setOnClickListener(this);
        // The change is published only while isActive() is true; otherwise checking the box
        // changes neither the shared flag nor the other tab.
        mViewBinding.layoutEvaluation.rbCredit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isActive()) setUseCredit(isChecked);
        });
    }

    @Subscribe
    public void action(TestParentItem.Action action){
        if(!isActive()) return;
        if(action==null) return;
        // action type 0: delete, 1: edit, otherwise open the commodity page
        if(action.getType() == 0){
            delete(action.getItem());
        }else if(action.getType()==1){
            refine(action.getItem());
        }else{
            // Builds a SearchGood from the cart entry and sends it with the entry's cart id; the
            // cast assumes the item's value provider is a CartsBean.
            SearchGood good=new SearchGood();
            TestParentItem item=action.getItem();
            if(item==null) return;

            CartListResultBean.CartsBean value=((CartListResultBean.CartsBean) item.getValueProvider());
            good.setId(value.getGid());
            good.setSid(value.getSid());
            good.setCid(value.getCid());
            good.setBar(value.getBar());
            good.setSale(value.getSale());
            good.setTitle(value.getTitle());
            ARouter.getInstance().build("/module/consumer/home/scan/commodity").withParcelable
                    ("KEY_SINGLE_BUNDLE",good)
                    .withString("KEY_MULTIPLE_BUNDLE",action.getItem().getValueProvider().provideCartId())
                    .navigation();
        }
    }


    public void delete(TestParentItem item) {
        // The adapter check means that, of all tabs receiving the same posted action, only the tab
        // showing the item sends the delete.
        if(item==null) return;
        if(!adapter.getData().contains(item)) return;
        if(mPresenter!=null) mPresenter.delete(item.provideId());
    }


    @Subscribe
    public void onCheckChange(ConsumerCartLessOrMoreFragment.Tag tag){
        Log.d(TAG, "onCheckChange: "+this);
        mViewBinding.layoutEvaluation.rbCredit.setChecked(tag.useCredit);
        refreshData();
    }

    public static class Tag{
        boolean useCredit;
    }

    /**
     * Opens the appending screen with a CommodityDetail copied from the cart entry; returns early
     * on a null item, a null entry or an inactive fragment.
     */
    public void refine(TestParentItem item) {
        if(item==null) return;
        CartListResultBean.CartsBean value=(CartListResultBean.CartsBean) item.getValueProvider();
        if(value==null) return;
        if(!isActive()) return;
        ARouter.getInstance().build("/module/consumer/home/scan/appending")
                .withObject("KEY_FOURFOLD_BUNDLE",parse(value))
                .navigation();
    }




    /**
     * Copies the cart entry into a CommodityDetail; several fields change name on the way (vstone
     * to vstone_weight, stone to stone_weight, gold to gold_weight), and the image file, photos
     * and video file are set to null.
     */
    private CommodityDetail parse(CartListResultBean.CartsBean value) {
        if(value==null) return null;
        CommodityDetail detail=new CommodityDetail();
        detail.setSale(value.getSale());
        detail.setBar(value.getBar());
        detail.setSize(value.getSize());
        detail.setColor(value.getColor());
        detail.setClarity(value.getClarity());
        detail.setVstone_number(value.getVstone_number());
        detail.setVstone_weight(value.getVstone());
        detail.setStone_number(value.getStone_number());
        detail.setStone_weight(value.getStone());
        detail.setCer(value.getCer());
        detail.setWeight(value.getWeight());
        detail.setTitle(value.getTitle());
        detail.setCart_id(value.getCart_id());
        detail.setFrom_rent(value.getFrom_rent());
        detail.setCredit(value.getCredit());
        detail.setGold_weight(value.getGold());
        detail.setId(value.getId());
        detail.setGid(value.getGid());
        detail.setImage_file(null);
        detail.setPhotos(null);
        detail.setRent(value.getRent());
        detail.setU_gold(value.getU_gold());
        detail.setU_stone(value.getU_stone());
        detail.setU_weight(value.getU_weight());
        detail.setVideo_file(null);
        detail.setCid(value.getCid());
        detail.setSid(value.getSid());
        detail.setBid(value.getBid());
        detail.setBrand(value.getBrand());
        detail.setBrand_name(value.getBrand_name());
        detail.setS_name(value.getS_name());
        return detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_cart_less_or_more_summery;
    }

    @Override
    public void update(List<BaseItem> items) {
        adapter.setData(items);
    }

    /**
     * Fees and full result kept from the last load; showDetail returns early while bean is still
     * null.
     */
    private CartListResultBean.FeesBean bean;
    private CartListResultBean resultBean;
    @Override
    public void update(CartListResultBean.FeesBean bean) {
        this.bean=bean;
        // The test is on the exact text: "0" hides the credit amount and checkbox, while "0.00" or
        // "500" shows both; bean and its max credit must not be null.
        if(bean.getMax_credit().equals("0")) {
            mViewBinding.layoutEvaluation.tvCredit.setVisibility(View.GONE);
            mViewBinding.layoutEvaluation.rbCredit.setVisibility(View.GONE);
        }else {
            mViewBinding.layoutEvaluation.tvCredit.setText(bean.getMax_credit());
            mViewBinding.layoutEvaluation.rbCredit.setVisibility(View.VISIBLE);
            mViewBinding.layoutEvaluation.tvCredit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(CartListResultBean resultBean) {
        this.resultBean=resultBean;
        // A null result or missing rent URLs leaves agreementUrl at its previous value.
        if(resultBean!=null&&resultBean.getRent_urls()!=null){
            agreementUrl= resultBean.getRent_urls().getAgreement();
        }
    }



    /**
     * Posting the scan-commodity activity or the cart fragment itself as an event makes every tab
     * reload.
     */
    @Subscribe
    public void refresh(ConsumerHomeScanCommodityActivity activity){
        refreshData();
    }

    @Subscribe
    public void refresh(ConsumerCartFragment fragment){
        refreshData();
    }

    @Override
    public void update(String amount) {
         mViewBinding.layoutEvaluation.tvAmount.setText(amount);
    }

    @Override
    public void updateCredit(boolean checked) {
        Log.d(TAG, "updateCredit: "+this);
        mViewBinding.layoutEvaluation.rbCredit.setChecked(checked);
    }

    @Override
    public void notifyUpdate() {
        refreshData();
    }

    @Override
    public void showDetail() {
        // Nothing is shown until fees have loaded or when all three fee amounts are zero.
        if(bean==null) return;
        List<ItemProvider> datas=getItemProviders();
        if(datas==null||datas.size()==0) return;
        WindowManager wm=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = null;
        DisplayMetrics metrics=null;
        if(wm!=null){
            Display display=wm.getDefaultDisplay();
            size=new Point();
            display.getSize(size);
            metrics=new DisplayMetrics();
            display.getMetrics(metrics);
        }


        AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
        LayoutDialogBaseBinding binding=LayoutDialogBaseBinding.inflate(getLayoutInflater());
        LinearLayout root=((LinearLayout) binding.getRoot());
        LinearLayoutCreator creator=LinearLayoutCreator.get(binding.llContent);
        //   添加内部封装空格 15, 30, 15, 30
        binding.llContent.setPadding(ScreenUtils.dip2px(15),ScreenUtils.dip2px(30),
                ScreenUtils.dip2px(15),ScreenUtils.dip2px(30) );
        if(datas.size()!=0){
            for(ItemProvider provider:datas){
                creator.addItem(provider).onBind((view, value) -> value.bind(view));
            }
        }
        creator.create();
        builder.setView(root);
        Dialog dialog=builder.create();
        Window window=dialog.getWindow();
        if(window!=null){
            window.setBackgroundDrawableResource(R.color.caldroid_transparent);
        }
        dialog.show();
        // Width is 70% of the display width, e.g. a 1080 px screen gives 756 px; converting from
        // COMPLEX_UNIT_PX leaves the pixel value unchanged, and the size is set only when the
        // window manager supplied a display size.
        if(window!=null&&size!=null){
            WindowManager.LayoutParams params=window.getAttributes();
            params.width= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,(float) (size.x*0.7),metrics);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(params.width, params.height);
        }
        binding.ivDelete.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }
    /**
     * Adds rows for the deposit, rent and bill fee amounts that are not zero, then styles the
     * first row as head, the last as foot and any in between as center. A single row becomes a
     * head row, because i==0 is tested first; e.g. a non-zero deposit and bill fee give a head
     * deposit row and a foot bill fee row.
     */
    private List<ItemProvider> getItemProviders(){
        List<Pair<String,String>> datas=new ArrayList<>();
        if(getAmount(bean.getDeposit_amount())!=0)
            datas.add(Pair.create("保证金","￥"+bean.getDeposit_amount()));
        if(getAmount(bean.getRent_amount())!=0)
            datas.add(Pair.create("体验费","￥"+bean.getRent_amount()));
        if(getAmount(bean.getBill_fee())!=0)
            datas.add(Pair.create("单"+getString(R.string.chinese_blank)+"费","￥"+bean.getBill_fee()));
        List<ItemProvider> result=new ArrayList<>();
        for(int i=0;i<datas.size();i++){
            Pair<String,String> value=datas.get(i);
            if(value==null) continue;
            if(i==0){
                result.add(new ItemProvider(new TestPayDetailHeadBean(value.first,value.second)));
            }else if(i==datas.size()-1){
                result.add(new ItemProvider(new TestPayDetailFootBean(value.first,value.second)));
            }else{
                result.add(new ItemProvider(new TestPayDetailCenterBean(value.first,value.second)));
            }
        }
        return result;

    }

    /**
     * Empty or non-numeric text counts as 0; a decimal amount such as "12.50" is rounded away
     * from zero, so a non-zero fee keeps its row.
     */
    private int getAmount(String amount){
        if(TextUtils.isEmpty(amount)) return 0;
        try {
            double value=Double.parseDouble(amount);
            // e.g. "0.01" becomes 1 and "-0.01" becomes -1, both kept as rows, while "0.00" stays
            // 0 and is dropped.
            return value>0?(int) Math.ceil(value):(int) Math.floor(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
      // tvDetail asks the presenter to show the detail, and tvRaiseCredit opens the credit route.
      switch (v.getId()){
          case R.id.tvDetail:
              if(mPresenter!=null) mPresenter.showDetail();
              break;
          case R.id.tvRaiseCredit:
              ARouter.getInstance().build("/module/consumer/home/own/credit").navigation(getContext());
              break;
      }
    }

    /**
     * Adapts a PayDetailIpml to LinearLayoutCreator: provideView inflates the detail's layout and
     * stores its binding in the root's tag, and bind reads that tag back to bind the detail at
     * position -1. The root of every detail layout has to be a LinearLayout for the casts to
     * succeed.
     */
    private class ItemProvider implements LayoutProvider<LinearLayout>{
        private PayDetailIpml detail;

        private ItemProvider(PayDetailIpml detail) {
            this.detail = detail;
        }

        @Override
        public void bind(LinearLayout view) {
            detail.onBindView( ((ViewDataBinding) view.getTag()),-1);
        }

        @Override
        public LinearLayout provideView(Context context) {
            ViewDataBinding viewBinding=DataBindingUtil.inflate(getLayoutInflater(),detail.getLayoutId(),null,false);
            viewBinding.getRoot().setTag(viewBinding);
            return ((LinearLayout) viewBinding.getRoot());
        }
    }
}
