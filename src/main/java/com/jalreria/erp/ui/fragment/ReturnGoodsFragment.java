/*
 * Runs a return-goods screen: the user types, scans or speaks a bill query, the fragment fetches
 * the bill, shows its header, then fetches that bill's goods and lists them as selectable rows.
 * Confirming gathers the chosen goods lines and gift item ids and submits them against the bill
 * id, first refreshing the cached card member when the bill's member mobile differs from the
 * cached one. Every request goes through the host activity and returns to onUploadFinish, which
 * picks a handler from mHttpType, so each request must set mHttpType before calling request. A
 * custom on-screen keyboard and speech results feed the same query path.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReturnGoodsAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.OldGoodsVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailServiceGoodsVO;
import com.jalreria.erp.vo.ReturnBillVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponseVipQueryVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退货
 *
 */
public class ReturnGoodsFragment extends BaseZxingFragment implements ReturnGoodsAdapter.IReturnGoodsAdapterListener {

    private MyTitleTextView mTvDocumentMan;
    private MyTitleTextView mTvCustom;
    private MyTitleTextView mTvPhone;
    private MyTitleTextView mTvMoney;
    private MyTitleTextView mTvBillDate;
    private MyTitleTextView mTvBillNo;
    private Button mBtnSearch;
    private Button mBtnScan;
    private EditText mEtBody;
    private ListView mListView;
    //listview数据
    private ArrayList<BaseVO> mListData = new ArrayList<>();

    private ReturnGoodsAdapter mAdapter;
    /**
     * Bill chosen by the last successful bill query, stored by setViewsValues; upData refuses to
     * submit while it is null, and reallyUpData reads its bill id.
     */
    private ReturnBillVO mReturnBillVO;
    
    /**
     * Top-bar button owned by the host activity rather than this layout; onResume gives it its
     * label and click handler, and onPause blanks only its text.
     */
    private TextView mBtnConfrim;
    /**
     * Header block made visible only after a bill query returns at least one bill.
     */
    private View view_top;

    /**
     * 1：查询单据
     * 1.1：查询退货成功  显示数据
     * 1.2：查询失败      弹窗
     * 2：查询商品
     * 2.1：根据上一步生成的单据头ID（bill_id）进行查询
     * 3：退货生成
     * 4：查询会员储值卡信息
     */
    private static final int HTTP_QUERY_BILL = 1;
    private static final int HTTP_QUERY_GOODS = 2;
    private static final int HTTP_GENERATE = 3;
    /**
     * Marks the member lookup sent before a submit; its handler always goes on to reallyUpData.
     */
    private static final int HTTP_FLUSHCARD = 4;

    /**
     * Inflates and wires views only while mView is null, so a recreated view reuses the same tree;
     * initMoveKeyBoard must follow initViews because it attaches a touch listener to mEtBody.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_retrun_goods, container, false);
            initViews();
            initSpeech();
            initMoveKeyBoard();
        }

        // The superclass result is ignored; mView is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // Fetched from the activity here but configured in onResume.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        view_top = mView.findViewById(R.id.view_top);
        mBtnScan = (Button) mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });

        // The button is hidden, yet its listener is still attached, so speech can also start from
        // the keyboard's audio key.
        btnSpeech = (Button) mView.findViewById(R.id.btnSpeech);
        //当前暂时先不显示语音图标
        btnSpeech.setVisibility(View.GONE);

        btnSpeech.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onSpeech();
            }
        });

        mBtnSearch = (Button) mView.findViewById(R.id.btnSearch);
        mBtnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });

        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        // Returns true for every editor action, consuming it; only the search action or an Enter
        // key release queries, so one Enter press does not query twice.
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {

                    query();

                }

                return true;
            }
        });

        mTvBillNo = (MyTitleTextView) mView.findViewById(R.id.tvBillId);
        mTvBillDate = (MyTitleTextView) mView.findViewById(R.id.tvBillDate);
        mTvMoney = (MyTitleTextView) mView.findViewById(R.id.tvMoney);
        mTvCustom = (MyTitleTextView) mView.findViewById(R.id.tvCustom);
        mTvPhone = (MyTitleTextView) mView.findViewById(R.id.tvPhone);
        mTvDocumentMan = (MyTitleTextView) mView.findViewById(R.id.tvDocumentMan);
        mListView = (ListView) mView.findViewById(R.id.list);
        // The adapter is given mListData itself, so clearing or filling that list and then calling
        // notifyDataSetChanged refreshes the rows.
        mAdapter = new ReturnGoodsAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 上传 退货明细
     * 1）准备参数
     * 2）调用接口
     * 在返回结果之后关闭当前界面
     * 请求接口有两个
     * 2.1 第一个判断用户是否刷卡（是否存在储蓄卡）
     * 2.2 第二个是上传 真正意义上的上传 退货商品
     */
    ArrayList<String> list = new ArrayList<>();
    //记录固定用品
    ArrayList<String> otherlist = new ArrayList<>();
    /**
     * Only RetailGoodsInfoVO rows add goods lines and only RetailGiftGoodsVO rows add ids; old and
     * service goods rows are never sent. Example: two checked goods rows and one checked gift row
     * give list two lines and otherlist one id.
     */
    private void upData() {
        // These are fields because reallyUpData reads them later, possibly after the asynchronous
        // member lookup, so they are emptied here before each collection.
        list.clear();
        otherlist.clear();
        for (BaseVO bv : mListData) {
            if (bv instanceof RetailGoodsInfoVO) {
                RetailGoodsInfoVO retailGoodsInfoVO = (RetailGoodsInfoVO) bv;

                if (retailGoodsInfoVO.isChoose()) {
                    list.add(retailGoodsInfoVO.getGoods_line());
                }
            } else if(bv instanceof RetailGiftGoodsVO){

                RetailGiftGoodsVO retailGoodsInfoVO = (RetailGiftGoodsVO) bv;

                if (retailGoodsInfoVO.isChoose()) {

                    otherlist.add(retailGoodsInfoVO.getId());
                }
            }
        }
        // Only the goods list is checked: a selection of gift rows alone still shows this prompt,
        // and a missing bill also blocks submission.
        if (list.size() == 0 || mReturnBillVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择退货商品");
            //退货商品为空
        } else {
            //1）请检查用户是否存在储蓄卡
            //请求接口 固定用品就不要管了
            String memberMobile = mReturnBillVO.getMemberMobile();
            // No member mobile means there is no card member to match, so submission goes ahead
            // directly.
            if (TextUtils.isEmpty(memberMobile)) {
                reallyUpData();
            } else {
                // The cached member is trusted only when its mobile equals the bill's; no cache,
                // an empty cached mobile or a different mobile all force a lookup first. Example:
                // bill mobile A with cached B calls flushVipCard(A), whose response handler then
                // submits.
                VipVO vipVO = SpCacheUtils.getPayCardVip();
                if (vipVO == null) {
                    //储存卡无当前顾客信息  最明显就是 电话没存储  我也不知道顾客信息
                    flushVipCard(memberMobile);
                } else {
                    String currentCardVip = vipVO.getMemberMobile();
                    if (TextUtils.isEmpty(currentCardVip)) {
                        flushVipCard(memberMobile);
                    } else {
                        if (memberMobile.equals(currentCardVip)) {
                            reallyUpData();
                        } else {
                            flushVipCard(memberMobile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the member lookup with the mobile appended as one path segment, separator followed by
     * the number; the parameter receives the bill's member mobile.
     */
    private void flushVipCard(String memberNo) {
        mHttpType = HTTP_FLUSHCARD;
        StringBuffer stringBuffer = new StringBuffer().append(File.separator).append(memberNo);
        mBaseFragmentActivity.request("", UrlType.VIP_QUERY, "客户信息查询中...", stringBuffer);
    }

    /**
     * Posts the bill id with the collected goods lines under lines and gift ids under others;
     * callers reach it only after upData found both a bill and at least one goods line.
     */
    private void reallyUpData() {
        mHttpType = HTTP_GENERATE;
        HashMap<String, Object> param = new HashMap<>();
        param.put("bill", mReturnBillVO.getBill_id());
        param.put("lines", list);
        param.put("others", otherlist);
        mBaseFragmentActivity.request(param, UrlType.RETURN_GOODS_GENERATE, "退货商品提交中...");
    }


    /**
     * Stores the bill, fills the header fields, then immediately chains the goods request, so the
     * list always belongs to the bill just shown.
     */
    private void setViewsValues(ReturnBillVO billVO) {
        this.mReturnBillVO = billVO;
        mTvBillNo.setInputValue(billVO.getBill_code());
        mTvBillDate.setInputValue(billVO.getBill_date());
        // Money goes through OtherUtil.formatDoubleKeep0 and gets a yuan sign in front.
        mTvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep0(billVO.getBill_money()));
        mTvCustom.setInputValue(billVO.getMemberName());
        mTvPhone.setInputValue(billVO.getMemberMobile());
        mTvDocumentMan.setInputValue(billVO.getUser_name());

        //接着使用销售单ID，查询退货商品
        mHttpType = HTTP_QUERY_GOODS;
        // Path suffix is separator, bill id, separator, lists.
        StringBuffer stringBuffer = new StringBuffer().append(File.separator).append(billVO.getBill_id()).append(File.separator).append("lists");
        mBaseFragmentActivity.request("", UrlType.RETURN_GOODS_QUERY_GOODS_V2, "商品查询中...", stringBuffer);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The handler and label are set again on every resume because onPause blanks the label.
        if (mBtnConfrim != null) {
            mBtnConfrim.setText("确定");
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive retail-or-return piece count from the cache opens a dialog first;
                    // confirming calls upData and cancelling closes the fragment together with its
                    // activity.
                    if(mCacheStaticUtil.getRetailOrReturnPiece() > 0){

                            mPromptUtil.showDialog(mBaseFragmentActivity, "当前零售有数据，是否清除零售数据并退货", new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        mPromptUtil.closeDialog();
                                        upData();

                                    }
                                }, new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        mPromptUtil.closeDialog();
                                        closeFragment();

                                    }
                                });

                    }else {

                        upData();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the text is cleared; visibility and the click handler stay as set in onResume.
        if (mBtnConfrim != null) {
            mBtnConfrim.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scanner results take the same path as typed input through onScan.
     */
    @Override
    public void scanResult(String result) {
        onScan(result);
    }

    @Override
    public void onScan(String result) {

        // The scanned text replaces the input so query reads it from the field.
        mEtBody.setText(result);
        query();
    }

    /**
     * 查询单据
     */
    private void query() {
        String query = mEtBody.getText().toString();
        // Empty input sounds a warning and prompts without sending anything.
        if (TextUtils.isEmpty(query)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
        } else {
            // The raw input text is sent unchanged under the key query.
            mHttpType = HTTP_QUERY_BILL;
            HashMap<String, Object> param = new HashMap<>();
            param.put("query", query);
            mBaseFragmentActivity.request(param, UrlType.RETURN_GOODS_QUERY_BILL, "查询中...");
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // The handler is chosen by the last request type set, not by the response content; a value
        // outside the four cases runs only the superclass call, which always comes after the
        // handler.
        switch (mHttpType) {
            case HTTP_QUERY_BILL://查询退货单结果
                httpQueryBillFinish(result);
                break;
            case HTTP_QUERY_GOODS://查询退货商品结果
                httpQueryGoodsFinish(result);
                break;
            case HTTP_GENERATE://退货结果
                httpGenerate(result);
                break;
            case HTTP_FLUSHCARD:
                httpFlushCard(result);
                break;
        }
        super.onUploadFinish(result);
    }

    private void httpFlushCard(String result) {
        // The member is cached only when state is true, but the return is submitted either way, so
        // a failed lookup does not stop it.
        ResponseVipQueryVO responseVipQueryVO = JsonUtils.fromJson(result, ResponseVipQueryVO.class);
        if (responseVipQueryVO.isState()) {
            VipVO vipVO = responseVipQueryVO.getData();
            SpCacheUtils.setPayCardVip(vipVO);
        }
        reallyUpData();
    }

    private void httpGenerate(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // Parsed as a generic map; state is cast to Boolean, so the response must carry a boolean
        // state field.
        HashMap<String, Object> map = JsonUtils.fromJson(result, type);
        boolean isSuccess = (Boolean) map.get("state");
        if (isSuccess) {
            closeFragment();// 关闭 退货商品
        } else {
            String msg = (String) map.get("msg");
            // A missing or empty server message falls back to a fixed failure text.
            if (TextUtils.isEmpty(msg)) {
                msg = "退货商品提交失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Also closes the host activity, so every path ending here leaves the return screen.
     */
    @Override
    public void closeFragment() {
        super.closeFragment();
        mBaseFragmentActivity.closeActivity();
    }

    /**
     * 查询商品返回
     */
    private void httpQueryGoodsFinish(String result) {
        // Rebuilds the rows in a fixed order: new goods, old goods, service goods, then gift
        // items; absent sections are skipped, and a null parse leaves the list empty.
        mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
        mListData.clear();

        ResponseReturnGoods data = JsonUtils.fromJson(result, ResponseReturnGoods.class);

        if (data != null) {
            if (data.getnList() != null) {
                mListData.addAll(data.getnList());
            }
            if (data.getoList() != null) {
                mListData.addAll(data.getoList());
            }
            if (data.getSrvList() != null) {
                mListData.addAll(data.getSrvList());
            }
            if(data.getOthList() != null){
                mListData.addAll(data.getOthList());
            }
        }


        mAdapter.notifyDataSetChanged();
    }

    /**
     * 销售单查询返回
     */
    private void httpQueryBillFinish(String result) {
        // The input is cleared whether or not a bill is found, ready for the next query.
        mEtBody.setText("");

        List<ReturnBillVO> list = JsonUtils.fromJson(result, new TypeToken<List<ReturnBillVO>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
            mSoundUtils.success();
            // Only the first bill in the result list is shown and used for the goods request.
            setViewsValues(list.get(0));
            view_top.setVisibility(View.VISIBLE);
        } else {
            // With no bill the header hides and the goods list empties, so no stale rows stay
            // selectable.
            view_top.setVisibility(View.GONE);
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关信息");

            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the adapter for a row's picture; goods rows send their goods id with goodsNew true
     * only for type P or M, gift rows send group, file id, image source and otherGoods true, and
     * other row types open nothing.
     */
    @Override
    public void onReturnGoodsLookPicture(BaseVO goodsVO) {

        if (goodsVO instanceof RetailGoodsInfoVO) {

            RetailGoodsInfoVO retailGoodsInfoVO = (RetailGoodsInfoVO) goodsVO;

            Bundle bundle = new Bundle();
            bundle.putString("goods_id", retailGoodsInfoVO.getGoods_id());
            if ("P".equals(retailGoodsInfoVO.getGoods_type()) || "M".equals(retailGoodsInfoVO.getGoods_type())) {
                bundle.putBoolean("goodsNew", true);
            } else {
                bundle.putBoolean("goodsNew", false);
            }

            openImageLookActivity(bundle);
        } else if (goodsVO instanceof RetailGiftGoodsVO) {

            RetailGiftGoodsVO retailGiftGoodsVO = (RetailGiftGoodsVO) goodsVO;

            Bundle bundle = new Bundle();
            bundle.putString("group", retailGiftGoodsVO.getGroup_name());
            bundle.putString("fileId", retailGiftGoodsVO.getFile_id());
            bundle.putString("type", retailGiftGoodsVO.getImg_src());
            bundle.putBoolean("otherGoods", true);
            openImageLookActivity(bundle);
        }
    }

    /**
     * Marked as needing external storage write permission; it opens ImageLookActivity with the
     * bundle built by the caller.
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageLookActivity(Bundle bundle) {

        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    KeyboardTouchListener keyboardTouchListener;

    private LinearLayout rootView;

    private void initMoveKeyBoard() {

        // The keyboard attaches to root_view, which must be a LinearLayout in the inflated layout.
        rootView = (LinearLayout) mView.findViewById(R.id.root_view);

        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
        // The keyboard's finish key leads to InputOverListener, which runs the same query as the
        // search button.
        keyboardUtil.setInputOverListener(new ReturnGoodsFragment.InputOverListener());

        // The keyboard's audio key starts speech input even though the speech button is hidden.
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {

            @Override
            public void KeyBoardAduio(int code, EditText editText) {
                onSpeech();
            }
        });

        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);

        // Touching the input toggles the custom keyboard through KeyboardTouchListener.
        mEtBody.setOnTouchListener(keyboardTouchListener);
    }

    //键盘完成按键监听
    class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText ed) {

            // Queries first; the keyboard hides only when the input is not empty, leaving it open
            // to retype after the empty-input warning.
            if (ed != null) {

                query();

                String edValue = mEtBody.getText().toString();

                if (!TextUtils.isEmpty(edValue)) {

                    keyboardUtil.hideKeyboardLayout();
                }
            }
        }
    }

    /**
     * On touch release, shows the keyboard when it is bound to another field or to none, and hides
     * it when already bound to the touched field; returning false lets the field still handle the
     * touch.
     */
    class KeyboardTouchListener implements View.OnTouchListener {
        // 自定义的键盘类的对象
        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // 键盘弹起
                case MotionEvent.ACTION_UP:
                    // The cast assumes the touched view is an EditText, as only mEtBody gets this
                    // listener.
                    if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                        keyboardUtil.showKeyBoardLayout((EditText) v, 8,
                                -1);// 设置键盘的最大长度以及键盘的类型
                    } else {
                        if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                            keyboardUtil.showKeyBoardLayout((EditText) v, 8,
                                    -1);
                        } else if (keyboardUtil != null){
                            keyboardUtil.hideKeyboardLayout();
                        }
                    }
                    break;
            }
            return false;
        }
    }


    /**
     * The outer class's keyboard, used by InputOverListener and onSpeechResult;
     * KeyboardTouchListener keeps its own reference to the same object.
     */
    private KeyboardUtil keyboardUtil;
    private Button btnSpeech;

    @Override
    protected void onSpeechResult(String result) {

        Log.e("Result",result);

        // Empty speech results are ignored without a prompt.
        if(TextUtils.isEmpty(result)){
            return;
        }
        // If the text contains 横线, each occurrence becomes a dash; otherwise each 线 becomes an
        // underscore, so both are never applied together.
        if(result.contains("横线")){
            result = result.replace("横线", "-");
        }else {
            result = result.replace("线","_");
        }

        // The cleaned text must pass OtherUtil.specCertificate; an empty result shows a toast and
        // reopens the keyboard on the input instead of querying.
        String content = OtherUtil.specCertificate(result);
        if(TextUtils.isEmpty(content)){
            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
            mEtBody.requestFocus();
            keyboardUtil.showKeyBoardLayout(mEtBody);

        }else {

            // Valid speech text replaces the input and runs the same query as typed text.
            mEtBody.setText(content);
            query();
        }
    }

    @Override
    protected int getAction() {
        return 550;
    }

    /**
     * Screen name returned to the base class.
     */
    @Override
    protected String getName() {
        return "退货";
    }

    /**
     * Gson target for the goods response; field names match the JSON keys, and any absent section
     * stays null, which httpQueryGoodsFinish skips.
     */
    class ResponseReturnGoods {

        ArrayList<RetailGoodsInfoVO> nList;
        ArrayList<OldGoodsVO> oList;
        ArrayList<RetailServiceGoodsVO> srvList;

        public ArrayList<RetailGoodsInfoVO> getnList() {
            return nList;
        }

        public void setnList(ArrayList<RetailGoodsInfoVO> nList) {
            this.nList = nList;
        }

        public ArrayList<OldGoodsVO> getoList() {
            return oList;
        }

        public void setoList(ArrayList<OldGoodsVO> oList) {
            this.oList = oList;
        }

        public ArrayList<RetailServiceGoodsVO> getSrvList() {
            return srvList;
        }

        public void setSrvList(ArrayList<RetailServiceGoodsVO> srvList) {
            this.srvList = srvList;
        }

        public ArrayList<RetailGiftGoodsVO> getOthList() {
            return othList;
        }

        ArrayList<RetailGiftGoodsVO> othList;

        public void setOthList(ArrayList<RetailGiftGoodsVO> othList) {
            this.othList = othList;
        }
    }
}
