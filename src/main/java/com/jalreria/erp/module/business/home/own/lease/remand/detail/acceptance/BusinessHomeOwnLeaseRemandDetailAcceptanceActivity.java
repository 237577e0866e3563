/*
 * Shows the items of a returned lease order so they can be inspected and their damage recorded,
 * then submits the result. The order detail comes from the launching intent, and each of its order
 * items becomes an inspection row; after the view is built, the presenter is asked for damage
 * descriptions by order id, and its IView callbacks fill the list. Photo and picture-delete
 * requests arrive as EventBus events; photos go through TakePhotoAttacher and are added to the row
 * held in currentProvider. Confirm runs checkData, then onValidate, checkStatus, onCheckStatus, a
 * confirmation dialog and submit; onSubmitSuccess and back press both call clear, and onClear
 * leaves the screen.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jph.takephoto.model.TResult;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.DamageResult;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.TestImageProviderProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.TestJewelrySummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.ImageProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.PromptDialogUtils;
import com.jalreria.erp.util.attacher.TakePhotoAttacher;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BusinessHomeOwnLeaseRemandDetailAcceptanceActivity
        extends BaseActivity<BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IPresenter, ActivityAcceptanceDetailRemandLeaseOwnHomeBusinessBinding>
        implements BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IView, View.OnClickListener {
    /**
     * Rows shown in the list; the whole list is replaced by parseData and onParseSuccess, and it
     * is the list passed to the presenter for checks, submit and clear.
     */
    private List<TestJewelrySummeryItemProviderImpl> data=new ArrayList<>();
    private BaseAdapter adapter;
    private TestOrderDetailProviderImpl provider;
    /**
     * Extra key shared by startActivity and parseIntent; whatever is stored under it must be a
     * TestOrderDetailProviderImpl, or the cast in parseIntent throws ClassCastException.
     */
    private static final String KEY_PROVIDER="key_provider";
    /**
     * Row that last asked for a photo; addImage attaches the captured picture to it.
     */
    private TestJewelrySummeryItemProviderImpl currentProvider;
    private TakePhotoAttacher attacher;
    private AlertDialog dialog;
    private Dialog goodConditionDialog;

    private PromptDialogUtils.TagAlertDialog checkDataDialog;
    private DamageResult damageResult;
    /**
     * 初始化活动数据
     * @param intent 活动传参
     */

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A null intent leaves provider null, so parseData keeps data as the empty list it started
        // with.
        if (intent == null)
            return;
        provider = (TestOrderDetailProviderImpl) intent.getSerializableExtra(BusinessHomeOwnLeaseRemandDetailAcceptanceActivity.KEY_PROVIDER);
    }

    /**
     * 解析数据,将整个订单详情信息转换成商品信息,以展示验货信息
     */
    private void parseData(){
        if (provider==null)
            return;
        // data is reset before the item checks, so an order with no items gives an empty list
        // rather than old rows.
        data=new ArrayList<>();
        if (provider==null||provider.provideItems()==null||provider.provideItems().size()==0)
            return;
        for (int index = 0; index < provider.provideItems().size(); index++) {
            // Only items of this class become rows; others are skipped, so a row's index need not
            // match its item's index in the order.
            if (provider.provideItems().get(index) instanceof TestOrderDetailItemProviderImpl) {
                data.add(parseData((TestOrderDetailItemProviderImpl) provider.provideItems().get(index)));
            }
        }
    }

    /**
     * 拍摄商品图片
     * @param provider 点击的商品
     */
    @Subscribe
    public void takePhoto(TestJewelrySummeryItemProviderImpl provider){
        currentProvider=provider;
        // currentProvider is set before this check, so a row that already has four images stays
        // current, but only gets the toast and no camera.
        if (provider.getImageCount()>=4) {
            showToast("当前损坏状况最多只能拍摄四张作为图证！");
            return;
        }
        // The photo result comes back later through the callback set in initDataBeforeCreateView,
        // which calls addImage.
        attacher.takePhoto();
    }

    /**
     * 删除图片
     */
    @Subscribe
    public void  deletePic(ImageProvider provider){
        if (mPresenter!=null){
            // The outcome comes back through onDeletePictureSuccess or onDeletePictureFailure.
            mPresenter.deletePicture(provider);
        }
    }

    /**
     * 将整个订单详情中的商品信息对象转成商品验货信息对象
     * @param provider 订单详情中的商品对象
     * @return 商品验货信息对象
     */
    private TestJewelrySummeryItemProviderImpl parseData(TestOrderDetailItemProviderImpl provider){
        Log.d(TAG, "parseData: provider="+provider);
        TestJewelrySummeryItemProviderImpl providerImpl = new TestJewelrySummeryItemProviderImpl();
        providerImpl.setCode(provider.getBar());
        providerImpl.setCertificationCode(provider.getCer());
        providerImpl.setName(provider.getTitle());
        providerImpl.setPrice(provider.getSale());
        // The total weight combines both weight fields of the order item.
        providerImpl.setTotalWeight(provider.getWeight()+provider.getU_weight());
        providerImpl.setId(provider.getId());
        Log.d(TAG, "parseData: id="+providerImpl.getId());
        return providerImpl;
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        adapter = new BaseAdapter();
        // The attacher must exist before any takePhoto event; data is built here, but the adapter
        // gets rows only in onParseSuccess.
        attacher = TakePhotoAttacher.attach(this,result->addImage(result));
        parseData();
    }

    /**
     * 拍摄图片结果回调
     * @param result
     */
    private void addImage(TResult result) {
        if (currentProvider!=null){
            currentProvider.addImage(new TestImageProviderProviderImpl(attacher.getPath(result)));
            // Redraws only the changed row, found by its position in data.
            adapter.notifyItemChanged(data.indexOf(currentProvider));
        }
    }

    @Override
    protected BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IPresenter createPresenter() {
        return new BusinessHomeOwnLeaseRemandDetailAcceptancePresenter(this,new BusinessHomeOwnLeaseRemandDetailAcceptanceModel());
    }

    @Override
    protected void initView() {
        mViewBinding.layout.toolbar.toolbar.setBackgroundColor(ActivityCompat.getColor(this,R.color.white));
        mViewBinding.layout.toolbar.toolbar.setNavigationIcon(R.drawable.set_activity_top_back);
        mViewBinding.layout.toolbar.tvTitle.setTextColor(ActivityCompat.getColor(this,R.color.color_light_yellow));
        mViewBinding.layout.toolbar.setTitle("验货确认");
        // The adapter was created in initDataBeforeCreateView, which runs before this method.
        mViewBinding.layout.recyclerView.recyclerView.setAdapter(adapter);
        mViewBinding.layout.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.layout.recyclerView.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewBinding.btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();
        // Requires provider to be non-null; its bill's order id selects the damage descriptions to
        // fetch.
        if (mPresenter!=null)
            mPresenter.getDescription(provider.getBill().provideOrderId());
    }

    /**
     * 启动当前活动的入口
     * @param context 上下文
     */
    public static void startActivity(Context context,OrderDetailProvider provider){
        // parseIntent reads this extra back with a cast to TestOrderDetailProviderImpl.
        ActivityCompat.startActivity(context,new Intent(context,BusinessHomeOwnLeaseRemandDetailAcceptanceActivity.class).putExtra(BusinessHomeOwnLeaseRemandDetailAcceptanceActivity.KEY_PROVIDER,provider),null);
    }

    @Override
    public List<TestJewelrySummeryItemProviderImpl> getOriginData() {
        return data;
    }

    @Override
    public void onParseSuccess(List<TestJewelrySummeryItemProviderImpl> data) {
        // Replacing data means later validation, submit and clear work on the parsed rows.
        this.data=data;
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitCallback(List<TestJewelrySummeryItemProviderImpl> data) {

    }

    @Override
    public void onSubmitSuccess() {
        // Clearing leads to onClear, which leaves the screen.
        if (mPresenter!=null)
            mPresenter.clear(data);
    }

    @Override
    public void onSubmitFailure() {

    }

    @Override
    public void onDeletePictureSuccess(ImageProvider provider) {
        Log.d(TAG, "onDeletePictureSuccess: ");
    }

    @Override
    public void onDeletePictureFailure(ImageProvider provider) {
        Log.d(TAG, "onDeletePictureFailure: ");
    }

    @Override
    public void onError() {
        Log.d(TAG, "onError: ");
    }

    @Override
    public void onValidate(boolean isSuccess,int position) {
        // On success the presenter decides whether all goods are intact; on failure the list
        // scrolls to the row at position and a prompt explains what is missing.
        if (isSuccess){
            if (mPresenter!=null)
                mPresenter.checkStatus(data);
        }else{
            mViewBinding.layout.recyclerView.recyclerView.scrollToPosition(position);
            showDescriptionDialog();
        }
    }

    @Override
    public void update(List<DamageResult> data) {

    }

    @Override
    public void onCheckStatus(boolean isGoodCondition) {
        // The status picks the dialog text through getDescription.
        showIsIntactDialog(isGoodCondition);
    }

    @Override
    public void onClear() {
       //跳转到退租首页
        ARouter.getInstance().build("/module/business/home/own/lease/remand").navigation();
        // Finishing removes this screen from the back stack after the navigation starts.
        finish();
    }

    private void showIsIntactDialog(boolean isGoodCondition) {
        // A new dialog is built whenever none is showing, so its text matches the current status.
        // If one is already showing, it is kept.
        if (goodConditionDialog==null||!goodConditionDialog.isShowing()){
            // The first button submits the order id with all rows; the second button's handler
            // does nothing.
            goodConditionDialog= StyledDialog.buildIosAlert("确认提示", getDescription(isGoodCondition), new MyDialogListener() {
                @Override
                public void onFirst() {
                    //提交至网络
                    if (mPresenter!=null)
                        mPresenter.submit(provider.getBill().provideOrderId(),data);
                }

                @Override
                public void onSecond() {

                }
            }).setActivity(getActivity()).show();
        }else{
            goodConditionDialog.show();
        }
    }

    private void showDescriptionDialog(){
        // A new prompt is built when none exists or when the current one is showing; otherwise the
        // existing one is shown again.
        if (checkDataDialog==null||checkDataDialog.isShowing()){
            checkDataDialog = PromptDialogUtils.show(getActivity(), "提示", getString(R.string.examination_goods_description));
        }else
            checkDataDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnConfirm:
                validateData();
                break;
            case R.id.ivDelete:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only when clear leads to onClear; without a
        // presenter, back does nothing.
        if (mPresenter!=null)
            mPresenter.clear(data);
    }

    /**
     * 校验数据
     */
    private void validateData() {
        if (mPresenter!=null)
            mPresenter.checkData(data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_acceptance_detail_remand_lease_own_home_business;
    }

    private CharSequence getDescription(boolean isGoodCondition) {
        // True gives "goods intact, receipt confirmed"; false says the platform assesses the
        // damage and pays automatically if the consumer raises no objection within three days.
        if (isGoodCondition)
            return "商品完好无损，确认收货。";
        else {
            return "平台定损，消费者三日内无异议，平台自动赔付。";
        }
    }

    @Override
    protected boolean useEventBus() {
        // Turns on EventBus use for this screen, which the @Subscribe methods takePhoto and
        // deletePic rely on.
        return true;
    }
}
