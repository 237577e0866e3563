/*
 * Shows a shop's replenishment records in a swipe list, lets the user page through, edit and
 * delete them, and opens a picture view for a record's goods. Every request goes through
 * mBaseFragmentActivity.request, and the reply comes back to onUploadFinish, which picks its
 * handler from mHttpType, so each request path sets that field before sending. Listing replaces
 * mListData and recomputes the total amount shown in mTvApply. Editing writes the new values into
 * the record before sending, and deletion keeps the record in recordVo so the reply handler can
 * remove it. Opening the picture view goes through PermissionAspect, which calls
 * doOpenImageLookActivity through a closure when it proceeds.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ShopReplenishmentRecordAdapter;
import com.jalreria.erp.custom.adapter.ShopReplenishmentRecordMainAdapter;
import com.jalreria.erp.custom.view.MyAlertShopReplenishmentDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 本类是店铺补货申请记录Fragment
 */
public class ShopReplenishmentOrdersRecordFragment extends BaseFragment implements ShopReplenishmentRecordAdapter.IShopReplenishmentAdapterListener {

    @Override
    protected int getAction() {
        return 817;
    }

    @Override
    protected String getName() {
        return "补货记录";
    }

    /**
     * Static part of the openImageLookActivity join point; the static initializer sets it through
     * ajc$preClinit, and openImageLookActivity passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Request kinds stored in mHttpType so onUploadFinish knows which reply parser to use.
     */
    private static final int HTTP_DATA_SAVE = 1;
    private static final int HTTP_DATA_LIST = 2;
    private static final int HTTP_DATA_DELETE = 3;
    /**
     * Kind of the most recently sent request; onUploadFinish reads it, so it has to be set before
     * each request call.
     */
    private int mHttpType;
    /**
     * Record awaiting deletion; onDelete sets it, and httpDelete removes it from mListData when
     * the server reports success.
     */
    private ShopReplenishmentRecordVO recordVo;
    private MyTitleTextView mTvApply;
    private MySwipeListView mListView;
    private ShopReplenishmentRecordMainAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps the same instance.
     */
    private ArrayList<ShopReplenishmentRecordVO> mListData = new ArrayList<ShopReplenishmentRecordVO>();
    private PullToRefreshLayout ptrl;
    /**
     * Number of records to request; refresh resets it to 10 and each load-more adds 10 while start
     * stays 0, so after two load-mores the request is Pager(0, 30).
     */
    private int page = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialized only once and then reused, so initViews and its
        // first data request run once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_replenishment_record, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mTvApply = (MyTitleTextView) mView.findViewById(R.id.tvApply);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Width of the swiped-in action area; the adapter is given the same 100dp so the list and
        // its rows agree.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 100));
        mAdapter = new ShopReplenishmentRecordMainAdapter(mBaseFragmentActivity,
                mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 100));
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The 1000 ms delay keeps the refresh indicator visible before reloading;
                // refreshFinish is called right after getData returns, not in the reply handler.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        page = 10;
                        getData("", new Pager(0,page));
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Load-more fetches again from the start with a larger size instead of
                        // appending, so httpDataList can replace the whole list.
                        page += 10;
                        getData("", new Pager(0,page));
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });

        // The first load asks for the first 10 records.
        getData("", new Pager(0,10));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查询列表数据
     */
    private void getData(String data, Pager pager) {
        // Set before sending so onUploadFinish routes the reply to httpDataList.
        mHttpType = HTTP_DATA_LIST;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The data argument is not put into the request; only the shop id and the pager are sent.
        map.put("shop_id", SpCacheUtils.getShopId());
        map.put("pager", pager);
        mBaseFragmentActivity.request(map,
                UrlType.SELLER_V2_RESTOCK_GETRECORDLIST, "查询数据");
    }

    /**
     * 类型返回HTTP请求处理方法
     */
    @Override
    public void onUploadFinish(String json) {
        // Reply types other than these three are ignored.
        switch (mHttpType) {
            case HTTP_DATA_LIST:
                httpDataList(json);
                break;
            case HTTP_DATA_SAVE:
                httpSave(json);
                break;
            case HTTP_DATA_DELETE:
                httpDelete(json);
                break;
        }
    }

    /**
     * HTTP请求后处理列表
     */
    private void httpDataList(String json) {
        LogUtil.printGlobalLog(json);
        Type stype = new TypeToken<List<ShopReplenishmentRecordVO>>() {
        }.getType();
        // The list is cleared before parsing, so a null parse result leaves it empty while the
        // total label keeps its old value.
        mListData.clear();
        ArrayList<ShopReplenishmentRecordVO> list = JsonUtils.fromJson(json, stype);
        if (null != list) {
            mListData.addAll(list);
            // Fewer than 10 results means no further page, so pull-up loading is turned off; for
            // example, 20 records keep it on and 7 turn it off.
            if(list.size() >= 10){
                ptrl.setPullUp(true);
            }else{
                ptrl.setPullUp(false);
            }
            // Sums the record amounts and shows them with the 件 unit, so amounts "3" and "5" give
            // "8件"; an amount that is not a number makes Integer.parseInt throw
            // NumberFormatException.
            int sum = 0;
            for(ShopReplenishmentRecordVO vo : list){
                sum += Integer.parseInt(vo.getAmount());
            }
            mTvApply.setInputValue(sum + "件");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * HTTP请求后处理保存
     */
    private void httpSave(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // On success only the list is refreshed, because onEdit has already written the new amount
        // and memo into the record.
        if ((boolean) map.get("state")) {
            mAdapter.notifyDataSetChanged();
        } else {
            // Uses the server message when present, otherwise a default failure text.
            String msg = (String) map.get("msg");
            if(TextUtils.isEmpty(msg)){
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * HTTP请求后处理删除
     */
    private void httpDelete(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        if ((boolean) map.get("state")) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功");
            // Removes the record that onDelete kept, then recomputes the total over the remaining
            // records the same way httpDataList does.
            mListData.remove(recordVo);
            mAdapter.notifyDataSetChanged();
            int sum = 0;
            for(ShopReplenishmentRecordVO vo : mListData){
                sum += Integer.parseInt(vo.getAmount());
            }
            mTvApply.setInputValue(sum + "件");
        } else {
            String msg = (String) map.get("msg");
            if(TextUtils.isEmpty(msg)){
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Adapter回调编辑处理方法
     */
    @Override
    public void onEdit(final ShopReplenishmentRecordVO vo) {
        // The dialog is pre-filled with the record's current amount and memo.
        final MyAlertShopReplenishmentDialog myDialog = new MyAlertShopReplenishmentDialog(mBaseFragmentActivity, true);
        myDialog.setNumberMessage(vo.getAmount());//原始数量
        myDialog.setEditTextMessage(vo.getMemo());//原始备注
        myDialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The record in mListData is changed before the server answers, so the list shows
                // the new values even if the save fails.
                vo.setAmount(myDialog.getNumberMessage());
                vo.setMemo(myDialog.getEditTextMessage());
                //编辑方法
                mHttpType = HTTP_DATA_SAVE;
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("record_id", vo.getId());
                map.put("amount", vo.getAmount());
                map.put("memo", vo.getMemo());
                mBaseFragmentActivity.request(map,
                        UrlType.SELLER_V2_RESTOCK_EDITRECORD, "修改数据");
            }
        });
        myDialog.setCancelButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Adapter回调删除处理方法
     */
    @Override
    public void onDelete(final ShopReplenishmentRecordVO vo) {
        // Kept so that httpDelete can remove this record from the list once the server confirms.
        recordVo = vo;
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该记录",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // Set only after the user confirms, so cancelling leaves the pending
                        // request type unchanged.
                        mHttpType = HTTP_DATA_DELETE;
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("record_id", vo.getId());
                        mBaseFragmentActivity.request(map,
                                UrlType.SELLER_V2_RESTOCK_DELETERECORD, "删除数据");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    @Override
    public void onPictureClick(ShopReplenishmentRecordVO vo) {
        // ImageLookActivity receives the goods id and the goodsNew flag as extras.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id",vo.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }

    /*
     * 打开查看大图页面
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        try {
            // The join point carries this fragment and the bundle; the closure's state array holds
            // fragment, bundle and join point in that order, which its run method relies on.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The closure wraps the real body, doOpenImageLookActivity; the aspect decides whether
            // to proceed into it.
            ProceedingJoinPoint point = new ShopReplenishmentOrdersRecordFragmentOpenImageLookActivityClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = openImageLookActivityAnnotation;
            // The NeedPermission annotation is looked up by reflection on first use and cached in
            // a static field for later calls.
            if (annotation == null) {
                annotation = ShopReplenishmentOrdersRecordFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                openImageLookActivityAnnotation = annotation;
            }
            // 交给PermissionAspect按注解处理权限后再执行
            aspect.adviceOnNeedPermissionMethod(point, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions from the advice pass through unchanged without
            // declaring them.
            throw rethrow(throwable);
        }
    }

    /**
     * Called through ShopReplenishmentOrdersRecordFragmentOpenImageLookActivityClosure only after the permission advice proceeds.
     */
    static final void doOpenImageLookActivity(ShopReplenishmentOrdersRecordFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Runs only when the aspect proceeds, and starts ImageLookActivity with the given bundle
        // as extras.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * 分页实体
     */
    private class Pager{
        private int start;
        private int size;

        public Pager(int start, int size) {
            this.start = start;
            this.size = size;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    // 不经检查地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type parameter T lets any Throwable be thrown without a checked throws
        // clause; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    // 创建切点、连接点等AspectJ的元素信息
    private static void ajc$preClinit() {
        // Describes the public openImageLookActivity(Bundle) method returning void as a
        // method-execution join point.
        Factory factory = new Factory("ShopReplenishmentOrdersRecordFragment.java", ShopReplenishmentOrdersRecordFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.ShopReplenishmentOrdersRecordFragment", "android.os.Bundle", "bundle", "", "void"), 333);
    }

    // 缓存openImageLookActivity上的NeedPermission注解
    private static Annotation openImageLookActivityAnnotation;

    // 类初始化块
    static {
        // Runs when the class is initialized, so ajc$tjp_0 is set before any instance can call
        // openImageLookActivity.
        ajc$preClinit();
    }

}
