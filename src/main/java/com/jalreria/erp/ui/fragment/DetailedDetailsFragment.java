/*
 * Shows one sale bill passed in the arguments under "obj": it fills the header fields and then
 * requests that bill's goods list for the adapter. Every HTTP response arrives in onUploadFinish
 * and is routed by mHttpType, which each request sets just before it is sent, so a response is
 * handled as the type last set. The host activity's top-right button is borrowed as a print button
 * in onResume and its text is blanked in onPause. Tapping a row's picture goes through
 * openImageLookActivity, which builds an AspectJ join point and closure by hand, and lets
 * PermissionAspect decide whether openImageLookActivityBody runs.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DestoryBillAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.ReturnBillVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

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
 * 挂单详情
 *
 */
public class DetailedDetailsFragment extends BasePrintFragment implements DestoryBillAdapter.IDestoryBillAdapterListener {

    /**
     * Rows for the adapter; the same list instance is cleared and refilled by
     * httpQueryGoodsFinish, so the adapter only needs notifyDataSetChanged to pick up changes.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();

    /**
     * Bill summary from the "obj" argument; setViewsValues and the print click dereference it
     * without a check, so the fragment must be opened with this argument.
     */
    private ResponsePreSaleOrSaleSurveyVO goodVo;
    /**
     * Request tags stored in mHttpType and matched in onUploadFinish, alongside HTTP_GET_PRINT and
     * HTTP_REQUEST_PRINT from the base class.
     */
    private final static int HTTP_QUERY_BILL = 1;
    private final static int HTTP_QUERY_GOODS = 2;

    private MySwipeListView mListView;

    private MyTitleTextView mTvBillNo;

    private MyTitleTextView mTvBillDate;

    private MyTitleTextView mTvMoney;

    private MyTitleTextView mTvCustom;

    private MyTitleTextView mTvPhone;

    private MyTitleTextView mTvDocumentMan;

    private DestoryBillAdapter mAdapter;

    /**
     * Read from the "isCashier" argument, falling back to false when the key is absent.
     */
    private boolean mIsCashier = false;

    private EditText mEtBody;

    private TextView mBtnConfrim;

    /**
     * Tag for the generate response; httpGenerate closes back to the first fragment when the
     * server reports success.
     */
    private final static int HTTP_GENERATE = 5;

    ArrayList<String> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every onCreateView, even when mView is reused, so goodVo and
        // mIsCashier are refreshed each time.
        Bundle buddle = getArguments();
        if (buddle != null) {
            mIsCashier = buddle.getBoolean("isCashier",false);
            goodVo = (ResponsePreSaleOrSaleSurveyVO) buddle.getSerializable("obj");
        }
        // The view is inflated once and kept; initViews, and with it the goods request, runs only
        // on the first inflation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_guadan_details, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {

        // The button belongs to the host activity, not this fragment, which is why its text and
        // listener are set in onResume and its text cleared in onPause.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();

        mTvBillNo = mView.findViewById(R.id.tvBillId);
        mTvBillDate = mView.findViewById(R.id.tvBillDate);
        mTvMoney = mView.findViewById(R.id.tvMoney);
        mTvCustom = mView.findViewById(R.id.tvCustom);
        mTvPhone = mView.findViewById(R.id.tvPhone);
        mTvDocumentMan = mView.findViewById(R.id.tvDocumentMan);

        mListView = mView.findViewById(R.id.list);
        mListView.setCalHeight(true);
        mAdapter = new DestoryBillAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
        setViewsValues();
    }

    private void setViewsValues() {
        mTvBillNo.setInputValue(goodVo.getBill_code());
        mTvBillDate.setInputValue(goodVo.getBill_time1());
        // Money is formatted by OtherUtil.formatDoubleKeep0 and prefixed with a fixed character.
        mTvMoney.setInputValue("\uffe5" + OtherUtil.formatDoubleKeep0(goodVo.getBill_money()));
        mTvCustom.setInputValue(goodVo.getMemberName());
        mTvPhone.setInputValue(goodVo.getMemberMobile());
        mTvDocumentMan.setInputValue(goodVo.getBill_user1_name());

        // Set before the request so the response is routed to httpQueryGoodsFinish.
        mHttpType = HTTP_QUERY_GOODS;
        // Builds the request path as separator, bill id, separator, "lists"; on Android the
        // separator is "/", so bill id 42 gives "/42/lists".
        StringBuffer samBuffer = new StringBuffer();
        samBuffer.append(File.separator);
        samBuffer.append(goodVo.getBill_id());
        samBuffer.append(File.separator);
        samBuffer.append("lists");
        mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", samBuffer);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host may supply no button; when present, the listener is replaced on every resume.
        if (mBtnConfrim != null) {
            mBtnConfrim.setText("打印");
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // generalQualityPram sends mPrintBillId as "code", so it has to be set before
                    // the print flow starts.
                    mPrintBillId = goodVo.getBill_id();
                    printNewMethod();
                }
            });
        }
    }

    /*
     * Activity或Fragment不可时，释放掉TopRightButton
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only the text is cleared; the button's visibility and listener stay as they were.
        if (mBtnConfrim != null)
            mBtnConfrim.setText("");
    }

    private void httpGenerate(String result) {
        HashMap<String, Object> map;
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Object> for
        // Gson.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();

        map = JsonUtils.fromJson(result, type);
        // "state" must be a JSON boolean; when it is missing, unboxing the null Boolean throws
        // NullPointerException.
        if ((Boolean) map.get("state")) {
            closeFragmentToFirstActivityFragment();
        } else {
            String msg = (String) map.get("msg");
            String brr;
            // An empty or missing msg falls back to a fixed prompt text.
            if (TextUtils.isEmpty(msg))
                brr = "载入失败";
            else
                brr = msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, brr);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        super.onUploadFinish(result);
        // Any mHttpType not listed is ignored after the base class has seen the result.
        switch (mHttpType) {
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(result);
                break;
            case HTTP_QUERY_GOODS:
                httpQueryGoodsFinish(result);
                break;
            case HTTP_GENERATE:
                httpGenerate(result);
                break;
            case HTTP_GET_PRINT:
                httpPrint(result);
                break;
            case HTTP_REQUEST_PRINT:
                httpRequestPrint(result);
                break;
        }
    }

    private void httpQueryGoodsFinish(String result) {
        // Clearing first makes a repeated response replace the rows instead of appending; if
        // parsing yields null, the list stays empty and the adapter is still refreshed.
        mListData.clear();

        final RetailGoodsMainVO goodsListMainVO = JsonUtils.fromJson(result, RetailGoodsMainVO.class);
        if (goodsListMainVO != null) {

            if (goodsListMainVO != null) {
                // The four sublists are appended in a fixed order (nList, oList, OthList,
                // SrvList), which is the display order; null sublists are skipped.
                if (goodsListMainVO.getnList() != null) {
                    mListData.addAll(goodsListMainVO.getnList());
                }
                if (goodsListMainVO.getoList() != null) {
                    mListData.addAll(goodsListMainVO.getoList());
                }
                if (goodsListMainVO.getOthList() != null) {
                    mListData.addAll(goodsListMainVO.getOthList());
                }
                if (goodsListMainVO.getSrvList() != null){//多加服务商品
                    mListData.addAll(goodsListMainVO.getSrvList());
                }
            }

            mAdapter.notifyDataSetChanged();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpQueryBillFinish(String result) {
        mEtBody.setText("");
        List<ReturnBillVO> retLis;
        Type type = new TypeToken<List<ReturnBillVO>>() {
        }.getType();
        retLis = JsonUtils.fromJson(result, type);
        // A non-empty list needs no action here; a null or empty result shows a prompt.
        if (retLis != null && retLis.size() > 0) {
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关单据信息");
        }
    }

    /**
     * RetailGoodsInfoVO 按商品ID查看大图
     * RetailGiftGoodsVO赠品
     */
    @Override
    public void onDestoryBillLookPicture(BaseVO baseVO) {
        // Ordinary goods are looked up by goods id; goods type "P" or "M" sets goodsNew true, and
        // any other type, null included, sets it false because equals is called on the literal.
        if (baseVO instanceof RetailGoodsInfoVO) {
            RetailGoodsInfoVO retailGoodsInfoVO = (RetailGoodsInfoVO) baseVO;
            Bundle buddle = new Bundle();
            buddle.putString("goods_id", retailGoodsInfoVO.getGoods_id());
            String retailGoodsType = retailGoodsInfoVO.getGoods_type();
            if ("P".equals(retailGoodsType)|| "M".equals(retailGoodsType)) {
                buddle.putBoolean("goodsNew", true);
            }else {
                buddle.putBoolean("goodsNew", false);
            }
            openImageLookActivity(buddle);
        } else if (baseVO instanceof RetailGiftGoodsVO) {
            // Gift goods have no goods id, so the image is located by group, file id and image
            // source, with otherGoods set to true.
            RetailGiftGoodsVO goods = (RetailGiftGoodsVO) baseVO;
            Bundle buddle = new Bundle();
            buddle.putString("group", goods.getGroup_name());
            buddle.putString("fileId", goods.getFile_id());
            buddle.putString("type", goods.getImg_src());
            buddle.putBoolean("otherGoods", true);
            openImageLookActivity(buddle);
        }

    }

//**************************ASPEC************************************

    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageLookActivity(Bundle buddle){
        try {
            // Builds the runtime join point from the static part made in initJoinPoints, with this
            // fragment as both this and target and the bundle as the only argument.
            JoinPoint joinPoint = Factory.makeJP(openImageLookActivityJoinPoint,this,this,buddle);//传递通用方法
            PermissionAspect aspectOf = PermissionAspect.aspectOf();//1 切面对象
            //ProceedingJoinPoint就是加了注解的方法对象
            //把整个方法运行的环境弄准了，参数，注解，方法对象。剩下就是执行方法了。
            ProceedingJoinPoint pointCut = new DetailedDetailsFragment$AjcClosure1(new Object[]{
                    this, buddle, joinPoint
            }).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and cached in a static field;
            // getDeclaredMethod needs the exact name and the Bundle parameter, so renaming the
            // method or changing its parameter makes the lookup throw NoSuchMethodException.
            Annotation annotation = openImageLookActivityAnnotation;
            if (annotation == null) { //第一次是空
                annotation = (NeedPermission) DetailedDetailsFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class)
                        .getAnnotation(NeedPermission.class);
                openImageLookActivityAnnotation = annotation;//只执行一次
            }
            //2.分析method 方法有没有加了注解，如果加了注解就会对应处理
            aspectOf.adviceOnNeedPermissionMethod(pointCut ,(NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, so the closure can call it with the fragment passed explicitly; the fragment's
     * activity serves as the Intent context, and the bundle's extras are passed on unchanged.
     */
    static final void openImageLookActivityBody(DetailedDetailsFragment detailedDetailsFragment,Bundle buddle, JoinPoint joinPoint) {//连接点
        Intent intent = new Intent(detailedDetailsFragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(buddle);
        detailedDetailsFragment.startActivity(intent);
    }

    private static Annotation openImageLookActivityAnnotation; //定义一个注解变量
    /**
     * Assigned once in the static initializer below; makeJP in openImageLookActivity relies on it
     * being set.
     */
    private static JoinPoint.StaticPart openImageLookActivityJoinPoint = null;
    //初始化
    private static void initJoinPoints() {
        Factory factory = new Factory("DetailedDetailsFragment.java", DetailedDetailsFragment.class);
        // The static part describes the execution of openImageLookActivity(Bundle) returning void
        // and is what the advice sees as the method signature.
        openImageLookActivityJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "openImageLookActivity","com.jalreria.erp.ui.fragment.DetailedDetailsFragment", "android.os.Bundle", "bundle", "", "void"), 384);
    }

    /**
     * 参数
     */
    @Override
    protected void generalQualityPram(HashMap<String, Object> hashMap, HashMap<String, Object> buddle) {
        // Print request parameters: code is the bill id set by the print click, codeType is "0",
        // and buddle receives method "sell".
        hashMap.put("code", mPrintBillId);
        hashMap.put("codeType", "0");
        buddle.put("method", "sell");
    }

    static {
        // Runs at class load, so the join point's static part exists before any instance can call
        // openImageLookActivity.
        initJoinPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getAction() {
        return 596;
    }

    @Override
    protected String getName() {
        return "消单详情";
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
