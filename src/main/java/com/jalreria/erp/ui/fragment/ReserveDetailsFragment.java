/*
 * Shows one reservation bill passed in the "obj" argument and lets the user load it into the
 * retail order, cancel it with a refund deduction, or open goods pictures. Opening the view sends
 * a memo request; its response fills the header fields and sends the goods-list request, whose
 * response fills the shared adapter list. Every request first stores a code in mHttpType, and the
 * single onUploadFinish callback uses that code to pick a parser. Because mHttpType holds one code
 * at a time, requests are chained from each other's responses instead of being sent together.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DestoryBillAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.ReturnBillVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;
import com.jalreria.erp.vo.response.ResponseVipQueryVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with DestoryBillAdapter so that picture taps on list rows come back to
 * onDestoryBillLookPicture.
 */
public class ReserveDetailsFragment extends BaseFragment implements DestoryBillAdapter.IDestoryBillAdapterListener{

    /**
     * Request codes kept in mHttpType; onUploadFinish switches on them to decide how to parse the
     * next response.
     */
    private static final int HTTP_QUERY_BILL = 1;
    private static final int HTTP_QUERY_GOODS = 2;
    private static final int HTTP_DESTORY = 3;
    private static final int HTTP_FLUSHCARD = 4;
    private static final int HTTP_GENERATE = 5;//载入
    private static final int HTTP_CASHIER_CANCEL = 6;
    private static final int HTTP_QUERY_GOODS_MOME = 7;

    /**
     * Bill summary read from the arguments; the memo, goods, load, member and cancel requests all
     * take the bill id or phone from it.
     */
    private ResponsePreSaleOrSaleSurveyVO goodVo;
    private MyTitleTextView mTvBillNo;
    private MyTitleTextView mTvYDate;
    private MyTitleTextView mTvTDate;
    private MyTitleTextView mTvMemo;
    private MyTitleTextView mTvMoney;
    private MyTitleTextView mTvCustom;
    private MyTitleTextView mTvPhone;
    private MyTitleTextView mTvDocumentMan;
    private TextView mBtnTop;

    private Button mBtnConfrim;
    private ListView mListView;
    private DestoryBillAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it holds mixed BaseVO rows, and upData scans it for
     * RetailGoodsInfoVO entries.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<>();
    private EditText mEtBody;
    /**
     * Overwritten just before each request, so a response is parsed according to the most recently
     * sent request.
     */
    private int mHttpType;

    /**
     * Chooses what httpDestory does after success: cache the new id and close, or open a follow-up
     * fragment.
     */
    private boolean mIsCashier = false;
    /**
     * Reused buffer of goods_line values that upData rebuilds from the current goods rows on each
     * call.
     */
    ArrayList<String> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the view check, so goodVo and mIsCashier are refreshed even
        // when the cached view is reused.
        Bundle datas = getArguments();
        if (datas != null) {
            mIsCashier = datas.getBoolean("isCashier", false);
            goodVo = (ResponsePreSaleOrSaleSurveyVO) datas.getSerializable("obj");
        }

        // The view is inflated once and kept, so initViews, including its memo request, runs only
        // on the first creation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sale_reserve_details, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews () {
        // The top button belongs to the host activity and is shared, which is why onResume sets
        // its text and handler and onPause clears the text.
        mBtnTop = mBaseFragmentActivity.getTopOtherButton();
        mTvBillNo = (MyTitleTextView)mView.findViewById(R.id.tvBillId);
        mTvYDate = (MyTitleTextView)mView.findViewById(R.id.tvYDate);
        mTvTDate = (MyTitleTextView)mView.findViewById(R.id.tvTDate);
        mTvMemo = (MyTitleTextView)mView.findViewById(R.id.tvMemo);
        mTvMoney = (MyTitleTextView)mView.findViewById(R.id.tvMoney);
        mTvCustom = (MyTitleTextView)mView.findViewById(R.id.tvCustom);
        mTvPhone = (MyTitleTextView)mView.findViewById(R.id.tvPhone);
        mTvDocumentMan = (MyTitleTextView)mView.findViewById(R.id.tvDocumentMan);
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new DestoryBillAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
                myDialog.setMessage("退款金额");
                // Number-only input; the text typed here becomes the "deduct" value of the cancel
                // request.
                myDialog.setIsNumber();
                //确认按钮被点击事件
                myDialog.setConfrimButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed text is sent as entered, together with the bill id and the
                        // bill's deposit.
                        String value = myDialog.getEditTextMessage();

                        mHttpType = HTTP_CASHIER_CANCEL;
                        Map<String, Object> datas = new HashMap<>();
                        datas.put("bill", goodVo.getBill_id());
                        datas.put("deposit", goodVo.getBill_deposit());
                        datas.put("deduct", value);
                        mBaseFragmentActivity.request(datas, UrlType.CASHIER_CANCEL_ORDER, "商品查询中...");
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }
        });

        // Starts the chain memo response, then httpQueryGoodsMome, then setViewsValues, then the
        // goods query; the order matters because mHttpType can only track one pending request.
        mHttpType = HTTP_QUERY_GOODS_MOME;
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("bill_id", goodVo.getBill_id());
        mBaseFragmentActivity.request(datas, UrlType.SELLER_V2_GET_MOME, "商品查询中...");

    }

    private void setViewsValues() {
        mTvBillNo.setInputValue(goodVo.getBill_code());
        mTvYDate.setInputValue(DateUtils.getFormatTime2(goodVo.getBill_time1()));
        mTvTDate.setInputValue(DateUtils.getFormatTime2(goodVo.getPickTime()));
        mTvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(goodVo.getBill_deposit_money()));
        mTvCustom.setInputValue(goodVo.getMemberName());
        mTvPhone.setInputValue(goodVo.getMemberMobile());
        mTvDocumentMan.setInputValue(goodVo.getSeller_main_name());
        // Stores the bill deposit in the shared preference cache through SpCacheUtils.
        SpCacheUtils.setBillDeposit(goodVo.getBill_deposit());

        mHttpType = HTTP_QUERY_GOODS;
        // Builds the URL suffix from the bill id; for a bill id 123 the path is "/123/lists".
        StringBuffer sb = new StringBuffer()
                .append(File.separator).append(goodVo.getBill_id())
                .append(File.separator).append("lists");
        mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST,"商品查询中...", sb);
    }


    @Override
    public void onResume() {
        super.onResume();
        // mBtnTop is only assigned in initViews from the host activity, so the handler is
        // installed only when that lookup gave a button.
        if (mBtnTop != null) {
            mBtnTop.setText("载入");
            mBtnTop.setVisibility(View.VISIBLE);
            mBtnTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断当前是否有开单数据
                    if(mCacheStaticUtil.getRetailOrReturnPiece() > 0){
                        //有数据
                        mPromptUtil.showDialog(mBaseFragmentActivity, "当前零售有数据，是否清除零售数据并载入",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPromptUtil.closeDialog();
                                        upData();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPromptUtil.closeDialog();
                                        closeFragment();
                                    }
                                });
                    }else{
                        upData();
                    }

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTop != null) {
            // Only the text is cleared; the button stays visible and keeps this fragment's click
            // handler until another screen replaces it.
            mBtnTop.setText("");
        }
    }

    /**
     * Collects goods_line values of RetailGoodsInfoVO rows only, then decides whether the member
     * card must be refreshed before loading. With no bill phone it loads at once; if the cached
     * card member is missing, has no phone or has another phone, it queries the bill's phone
     * first. Example: bill phone A and cached phone B give flushVipCard(A), and httpFlushCard then
     * loads.
     */
    private void upData() {
        list.clear();
        for (BaseVO o : mListData) {
            if (o instanceof RetailGoodsInfoVO) {
                RetailGoodsInfoVO vo = (RetailGoodsInfoVO) o;
                list.add(vo.getGoods_line());
            }
        }

        // Gift and other row types add nothing to the buffer, so a bill with only such rows also
        // gets this prompt.
        if (list.size() == 0 || goodVo == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择载入商品");
            return;
        }

        String phone = goodVo.getMemberMobile();
        if (TextUtils.isEmpty(phone)) {
            reallyUpData();
        }else {
            VipVO vip = SpCacheUtils.getPayCardVip();
            if (vip == null) {
                flushVipCard(phone);
            }else {
                String vipPhone = vip.getMemberMobile();
                if (TextUtils.isEmpty(vipPhone)) {
                    flushVipCard(phone);
                }else {
                    if (phone.equals(vipPhone)) {
                        reallyUpData();
                    }else {
                        flushVipCard(phone);
                    }
                }
            }
        }
    }

    private void reallyUpData() {
        mHttpType = HTTP_GENERATE;
        // The load request path is just the bill id, for example "/123".
        StringBuffer sb = new StringBuffer()
                .append(File.separator).append(goodVo.getBill_id());
        mBaseFragmentActivity.request("", UrlType.PRESALE_LOAD,"商品载入中...", sb);
    }

    /**
     * The value passed in is the bill's member mobile, used as the lookup key in the path.
     */
    private void flushVipCard(String vipCode) {
        mHttpType = HTTP_FLUSHCARD;
        StringBuffer sb = new StringBuffer()
                .append(File.separator).append(vipCode);
        mBaseFragmentActivity.request("", UrlType.VIP_QUERY,"客户信息查询中...", sb);
    }


    private void httpGenerate(String json) {
        // The response is read as a loose map; "state" holds the success flag and "msg" the
        // optional error text.
        HashMap<String, Object> maps = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>(){}.getType());
        boolean flag = (boolean)maps.get("state");
        if (flag) {
            // On success, navigation returns to the first fragment and the host activity is
            // closed.
            closeFragmentToFirstActivityFragment();
            mBaseFragmentActivity.closeActivity();
        }else {
            String msg = (String)maps.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "载入失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * The fresh member is cached only when the query succeeds, but the load is sent either way, so
     * a failed lookup does not block loading.
     */
    private void httpFlushCard(String json) {
        ResponseVipQueryVO obj = JsonUtils.fromJson(json, ResponseVipQueryVO.class);
        if (obj.isState()) {
            SpCacheUtils.setPayCardVip(obj.getData());
        }
        reallyUpData();
    }



    @Override
    public void onUploadFinish(String s) {
        super.onUploadFinish(s);
        switch (mHttpType) {
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(s);
                break;
            case HTTP_QUERY_GOODS:
                httpQueryGoodsFinish(s);
                break;
            case HTTP_DESTORY:
                httpDestory(s);
                break;
            case HTTP_FLUSHCARD:
                httpFlushCard(s);
                break;
            case HTTP_GENERATE:
                httpGenerate(s);
                break;
            case HTTP_CASHIER_CANCEL:
                httpCancel(s);
                break;
            case HTTP_QUERY_GOODS_MOME:
                httpQueryGoodsMome(s);
                break;
        }
    }

    /**
     * Fills the memo field and then continues the chain by filling the other fields and requesting
     * the goods list.
     */
    private void httpQueryGoodsMome(String json) {
        BillMome obj = JsonUtils.fromJson(json, BillMome.class);
        mTvMemo.setInputValue(obj.getBill_memo());
        setViewsValues();
    }

    /**
     * Gson target holding only bill_memo; any other fields in the memo response are ignored.
     */
    private class BillMome {
        private String bill_memo;

        public String getBill_memo() {
            return bill_memo;
        }

        public void setBill_memo(String bill_memo) {
            this.bill_memo = bill_memo;
        }
    }

    /**
     * On success "data" carries the newly generated bill id. In cashier mode it is stored in the
     * cache and the fragment closes; otherwise fragment 588 is opened with both the old and the
     * new id and the closeTwo flag.
     */
    private void httpDestory(String json) {
        HashMap<String, Object> maps = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>(){}.getType());
        boolean flag = (boolean)maps.get("state");
        if (flag) {
            String desotryId = (String)maps.get("data");//新生成的单号

            if (mIsCashier) {
                //收银
                mCacheStaticUtil.setCashierDestoryBillId(desotryId);
                closeFragment();
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("destoryBillId", goodVo.getBill_id());
                bundle.putString("desotryId", desotryId);
                bundle.putBoolean("closeTwo", true);
                startNewFragment(588, bundle);
            }
        }else {
            String msg = (String)maps.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "载入失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * On success the fragment closes only after the user dismisses the confirmation prompt; a
     * failure keeps it open and shows the server message or a default text.
     */
    private void httpCancel(String json) {
        HashMap<String, Object> maps = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>(){}.getType());
        boolean flag = (boolean)maps.get("state");
        if (flag) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "订单取消成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }else {
            String msg = (String)maps.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "订单取消失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 查询商品
     */
    private void httpQueryGoodsFinish(String json) {
        // Cleared first so that a repeated query does not append duplicates; a null response
        // leaves the list empty.
        mListData.clear();
        RetailGoodsMainVO mainVO = JsonUtils.fromJson(json, RetailGoodsMainVO.class);
        if (mainVO != null) {
            // Groups are appended in a fixed order, nList, oList, othList, srvList, and the
            // adapter shows rows in that order.
            if (mainVO.getnList() != null) {
                mListData.addAll(mainVO.getnList());
            }
            if (mainVO.getoList() != null) {
                mListData.addAll(mainVO.getoList());
            }
            if (mainVO.getOthList() != null) {
                mListData.addAll(mainVO.getOthList());
            }
            if (mainVO.getSrvList() != null) {
                mListData.addAll(mainVO.getSrvList());
            }
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpQueryBillFinish(String json) {
        mEtBody.setText("");
        List<ReturnBillVO> results = JsonUtils.fromJson(json, new TypeToken<List<ReturnBillVO>>(){}.getType());
        // Both a null result and an empty list lead to the same not-found prompt.
        if (results == null || results.size() <= 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关单据信息");
        }
    }

    @Override
    public void onDestoryBillLookPicture(BaseVO obj) {
        if (obj instanceof RetailGoodsInfoVO) {
            RetailGoodsInfoVO vo = (RetailGoodsInfoVO) obj;
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", vo.getGoods_id());
            if ("P".equals(vo.getGoods_type()) || "M".equals(vo.getGoods_type())) {
                bundle.putBoolean("goodsNew", true);
            }else {
                bundle.putBoolean("goodsNew", false);
            }
            openImageLookActivity(bundle);
        }else if (obj instanceof RetailGiftGoodsVO) {
            RetailGiftGoodsVO vo = (RetailGiftGoodsVO) obj;
            Bundle bundle = new Bundle();
            bundle.putString("group", vo.getGroup_name());
            bundle.putString("fileId", vo.getFile_id());
            bundle.putString("type", vo.getImg_src());
            bundle.putBoolean("otherGoods", true);
            openImageLookActivity(bundle);
        }
    }

    /**
     * The annotation names WRITE_EXTERNAL_STORAGE as the permission tied to opening the image
     * viewer.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getAction() {
        return 602;
    }

    @Override
    protected String getName() {
        return "预订详情";
    }
}
