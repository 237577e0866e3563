/*
 * Shows one reservation bill: it reads the bill from the fragment arguments, fetches its detail
 * from the server, fills the header fields and a swipeable goods list, and lets the user abandon
 * or restore a goods row, print the bill, or open a goods picture. Each request first stores a
 * code in the inherited mHttpType, and onUploadFinish routes the reply by that code, so only the
 * most recently stored code decides how a reply is handled. An abandon or restore reply that
 * succeeds triggers a new query of the same bill_id, which rebuilds mListData in place for the
 * adapter that shares it. Opening a picture goes through a permission advice that starts the
 * picture activity only if it proceeds.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ReserveQueryDetailAdapter;
import com.jalreria.erp.custom.adapter.SaleDocumentsDetailAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ReserveExhInfoVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.jalreria.erp.vo.ReserveQueryMemberVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 预定明细
 */
public class ReserveQueryDetailFragment extends BasePrintFragment implements SaleDocumentsDetailAdapter.ISaleDocumentsDetailListener{

    /**
     * Compared with the "type" argument; only this value gives list rows a 50dp swipe area for
     * abandon and restore, and any other type gets width 0.
     */
    public static final int RESERVE_TYPE_MEMBER = 0x111;

    /**
     * Stored in mHttpType before each request so that onUploadFinish knows which reply it has;
     * they share that switch with the inherited print codes.
     */
    private static final int HTTP_QUERY_BILL = 1;
    private static final int HTTP_ABANDONED = 18;
    private static final int HTTP_RECOVERY = 19;

    /**
     * Filled by the first openImageLookActivity call with that method's NeedPermission annotation
     * and reused by later calls.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of openImageLookActivity's execution, built once in the static
     * initializer and used to make each call's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private int mType;

    private TextView mTopBtn;

    private MyTitleTextView mTvName;
    private MyTitleTextView mTvDeposit;
    private MyTitleTextView mTvBill;
    private MyTitleTextView mTvConsultant;
    private MyTitleTextView mTvRtime;
    private MyTitleTextView mTvNtime;
    private MyTitleTextView mTvNtype;
    private MyTitleTextView mTvAddress;
    private MyTitleTextView mTvMemo;

    private MySwipeListView mListView;
    /**
     * Shared with the adapter and only cleared and refilled in place, so notifyDataSetChanged is
     * enough to refresh the list.
     */
    private ArrayList<ReserveQueryGoodsVO> mListData = new ArrayList<ReserveQueryGoodsVO>();
    private ReserveQueryDetailAdapter mAdapter;

    /**
     * Kept so that abandon and restore replies can query the same bill again.
     */
    private String bill_id;

    /**
     * Id of the loaded bill, copied into mPrintBillId when print is tapped; it stays empty until a
     * query reply fills the views.
     */
    private String mPrintTpl = "";

    static {
        // Must run before any openImageLookActivity call, because that call needs ajc$tjp_0.
        ajc$preClinit();
    }

    // 初始化权限切面所需的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("ReserveQueryDetailFragment.java", ReserveQueryDetailFragment.class);
        // Describes a public method of this class that takes one Bundle named bundle and returns
        // void.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openImageLookActivity",
                        "com.jalreria.erp.ui.fragment.ReserveQueryDetailFragment", "android.os.Bundle", "bundle", "", "void"), 421);
    }

    /**
     * Arguments are read on every call, but the layout is inflated, the views bound and the bill
     * queried only while mView is null; later calls reuse mView and show what was last loaded,
     * without a new request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        ReserveQueryMemberVO memberVO = null;
        // Without arguments memberVO stays null, so no query is sent.
        if (null != bundle) {
            memberVO = (ReserveQueryMemberVO) bundle.getSerializable("obj");
            mType = bundle.getInt("type");
        }
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_reserve_query_detail,
                    container, false);
            initViews();

            if (null != memberVO) {
                bill_id = memberVO.getId();
                query(bill_id);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    private void initViews() {
        mTopBtn = mBaseFragmentActivity.getTopOtherButton();

        mTvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
        mTvDeposit = (MyTitleTextView) mView.findViewById(R.id.tvDeposit);
        mTvBill = (MyTitleTextView) mView.findViewById(R.id.tvBill);
        mTvConsultant = (MyTitleTextView) mView.findViewById(R.id.tvConsultant);
        mTvRtime = (MyTitleTextView) mView.findViewById(R.id.tvRtime);
        mTvNtime = (MyTitleTextView) mView.findViewById(R.id.tvNtime);
        mTvNtype = (MyTitleTextView) mView.findViewById(R.id.tvNtype);
        mTvAddress = (MyTitleTextView) mView.findViewById(R.id.tvAddress);
        mTvMemo = (MyTitleTextView) mView.findViewById(R.id.tvMemo);

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Relies on mType already being read from the arguments, which onCreateView does before
        // calling this.
        if (mType == RESERVE_TYPE_MEMBER) {
            mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        } else {
            mListView.setRightViewWidth(0);
        }
        mAdapter = new ReserveQueryDetailAdapter(mBaseFragmentActivity, mListData, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, final int position) {
                // Confirming sends abandon or restore, depending on the row's current status;
                // cancelling only closes the dialog.
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否废弃该商品", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // Reads the row at the position captured when the row was swiped, at the
                        // moment the user confirms.
                        ReserveQueryGoodsVO goodsVO = mListData.get(position);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("b_id", goodsVO.getB_id());
                        params.put("g_id", goodsVO.getG_id());
                        // Status "2" marks a row already abandoned, so the same swipe button
                        // restores it; any other status, including null, abandons it.
                        if ("2".equals(goodsVO.getStatus())) {
                            // 恢复废弃商品
                            mHttpType = HTTP_RECOVERY;
                            mBaseFragmentActivity.request(params, "恢复商品", UrlType.G3_ORDER_GOODS_REVERSE);
                        } else {
                            // 点击废弃商品
                            mHttpType = HTTP_ABANDONED;
                            mBaseFragmentActivity.request(params, "废弃商品", UrlType.G3_ORDER_GOODS_DESTROY);
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        }, mListView.getRightViewWidth(), this);
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);
    }

    private void setViewsValues(ReserveQueryMemberVO memberVO) {
        mPrintTpl = memberVO.getId();
        // Example: with mobile "123", an empty name or the name "123" shows "匿名(123)", while the
        // name "X" shows "X(123)".
        if (TextUtils.isEmpty(memberVO.getMemberName()) || memberVO.getMemberName().equals(memberVO.getMemberMobile())) {
            // 如果未填写会员信息，直接显示电话号码
            mTvName.setInputValue("匿名(" + memberVO.getMemberMobile() + ")");
        } else {
            mTvName.setInputValue(memberVO.getMemberName() + "(" + memberVO.getMemberMobile() + ")");
        }
        mTvDeposit.setInputValue("￥" + memberVO.getDeposit());
        mTvBill.setInputValue(memberVO.getCode());
        mTvConsultant.setInputValue(memberVO.getUser_name());
        mTvRtime.setInputValue(DateUtils.getFormatTime2(memberVO.getCreated_at()));
        mTvNtime.setInputValue(DateUtils.getFormatTime2(memberVO.getDelivery_at()));
        // Mode "0" shows the address; any other mode, including null, shows pickup with an empty
        // address.
        if ("0".equals(memberVO.getDelivery_mode())) {
            // 送货上门
            mTvNtype.setInputValue("送货上门");
            mTvAddress.setInputValue(memberVO.getDelivery_address());
        } else {
            // 自提
            mTvNtype.setInputValue("自提");
            mTvAddress.setInputValue("");
        }
        mTvMemo.setInputValue(memberVO.getMemo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the host activity, so it is relabelled and rebound on every
        // resume to print this fragment's bill; if the activity has no such button, nothing is
        // set.
        if(null != mTopBtn){
            mTopBtn.setText("打印");
            mTopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copying at click time prints whichever bill the last reply loaded;
                    // generalQualityPram then sends this value as "code".
                    mPrintBillId = mPrintTpl;
                    printNewMethod();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void query(String bill_id) {
        mHttpType = HTTP_QUERY_BILL;
        StringBuffer request_url = new StringBuffer();
        // File.separator is "/" on Android, so bill id "88" appends "/88" to the order-book
        // address, and the request needs no params.
        request_url.append(File.separator).append(bill_id);
        mBaseFragmentActivity.request("", "商品查询中...", UrlType.G3_ORDER_BOOK, request_url);
    }

    @Override
    public void onUploadFinish(String response) {
        super.onUploadFinish(response);
        // The base handling runs first, then the reply goes to the handler for the last stored
        // mHttpType; unknown codes are ignored.
        switch (mHttpType) {
            case HTTP_GET_PRINT: {
                // 获取配额
                httpPrint(response);
                break;
            }
            case HTTP_REQUEST_PRINT: {
                // 直接打印请求后台打印
                this.httpRequestPrint(response);
                break;
            }
            case HTTP_QUERY_BILL:{
                httpQueryBillFinish(response);
                break;
            }
            case HTTP_ABANDONED: {
                httpRecovery(response, false);
                break;
            }
            case HTTP_RECOVERY: {
                httpRecovery(response, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles abandon (me false) and restore (me true) replies: a true "state" queries the bill
     * again so the list shows the new status; otherwise the server "msg" is shown or, if it is
     * empty, a default message for that action.
     */
    private void httpRecovery(String response, boolean me) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            // 操作成功刷新数据
            query(bill_id);
        } else {
            String errorMsg = (String) map.get("msg");
            if (TextUtils.isEmpty(errorMsg)) {
                // 在没有返回到错误信息时，显示默认错误
                errorMsg = me ? "恢复失败" : "废弃失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, errorMsg);
        }
    }

    /**
     * Uses only the first bill of a list reply; a null or empty list leaves the views as they
     * were.
     */
    private void httpQueryBillCode(String response) {
        Type type = new TypeToken<List<ReserveQueryMemberVO>>() {
        }.getType();
        List<ReserveQueryMemberVO> list = JsonUtils.fromJson(response, type);
        if (null != list && list.size() > 0) {
            ReserveQueryMemberVO memberVO = list.get(0);
            setViewsValues(memberVO);
        }

    }

    private void httpQueryBillFinish(String response) {
        // Adds every row of every group in the reply and turns each row's material and variety
        // keys into names using the cached spinner data.
        ReserveExhInfoVO queryVO = JsonUtils.fromJson(response, ReserveExhInfoVO.class);
        // Cleared before the null check and the adapter is told either way, so a failed or empty
        // response leaves the list empty.
        mListData.clear();
        if (null != queryVO && null != queryVO.getData()) {
            setViewsValues(queryVO.getData().getBook());
            List<ReserveExhInfoVO.MainListVO> list = queryVO.getData().getList();
            for (ReserveExhInfoVO.MainListVO mainListVO : list) {
                List<ReserveQueryGoodsVO> goodsVOs = mainListVO.getRows();
                for (ReserveQueryGoodsVO goodsVO : goodsVOs) {
                    // Linear scan in which the first entry whose key equals the row's material
                    // sets the name; if nothing matches, the name stays unset.
                    for (BaseSpinnerVO baseSpinnerVO : mCacheStaticUtil.getAllGoodsQualitySpinnerData()) {
                        if (goodsVO.getMaterial().equals(baseSpinnerVO.getKey())) {
                            goodsVO.setMaterial_name(baseSpinnerVO.getName());
                            break;
                        }
                    }
                    // Same lookup for the variety key, against the style spinner data.
                    for (BaseSpinnerVO baseSpinnerVO : mCacheStaticUtil.getAllGoodsStyleSpinnerData()) {
                        if (goodsVO.getVariety().equals(baseSpinnerVO.getKey())) {
                            goodsVO.setVariety_name(baseSpinnerVO.getName());
                            break;
                        }
                    }
                    mListData.add(goodsVO);
                }

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void generalQualityPram(HashMap<String, Object> params, HashMap<String, Object> extra) {
        // Print params: the bill id copied by the print button goes in as code, with codeType "0"
        // and the extra method "sell".
        params.put("code", mPrintBillId);
        params.put("codeType", "0");
        extra.put("method", "sell");
    }

    @Override
    protected int getAction() {
        return 1347;
    }

    @Override
    protected String getName() {
        return "单据详情";
    }

    @Override
    public void onLookPicture(BaseVO baseVO) {
        // Builds a bundle with goodsNew true and the row's goods id, and opens the picture screen
        // through the permission-checked method.
        ReserveQueryGoodsVO goodsVO = (ReserveQueryGoodsVO) baseVO;
        Bundle params = new Bundle();
        params.putBoolean("goodsNew", true);
        params.putString("goods_id", goodsVO.getG_id());
        openImageLookActivity(params);
    }

    // 权限检查通过后实际执行的方法体
    static final void openImageLookActivity_aroundBody0(ReserveQueryDetailFragment fragment, Bundle params,
            JoinPoint point) {
        // Reached only through the closure's run once the permission advice proceeds; the bundle
        // becomes the new activity's extras unchanged.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(params);
        fragment.startActivity(intent);
    }

    /**
     * Makes a join point for this call, packs the fragment, bundle and join point into the closure
     * state in the order the closure reads them, and hands the closure and the annotation to the
     * aspect's advice, which decides whether the body runs.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle params) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, params);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, params, point};
            ProceedingJoinPoint proceedingPoint = new ReserveQueryDetailFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up by reflection only while the cache is empty, then stored
            // in ajc$anno$0 for later calls.
            if (annotation == null) {
                annotation = ReserveQueryDetailFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingPoint, (NeedPermission) annotation);
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, leaves this method as it is, without wrapping.
            throw rethrow$(thrown);
        }
    }

    // 不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged; at
        // the call site T is inferred as RuntimeException, which lets a checked exception leave a
        // method that does not declare it.
        throw (T) thrown;
    }
}
