/*
 * Voids a retail sales document. A code can be typed, scanned, spoken or passed in. It is looked
 * up, and the first matching bill fills the header and triggers a request for its goods. The
 * confirm button in the title bar then either voids the bill directly or, without right 275 and
 * outside an application, lets the user pick an approver and submit a void application. Every
 * request sets the shared mHttpType just before it is sent, and onUploadFinish routes the reply by
 * it. showConfirm and showDescr, set while loading, decide whether the confirm button and the
 * approval note appear.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DestoryBillAdapter;
import com.jalreria.erp.custom.adapter.SignUserAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailGoodsMainVO;
import com.jalreria.erp.vo.ReturnBillVO;
import com.jalreria.erp.vo.SaleDocumentDestoryVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消单
 */
public class DestoryBillFragment extends BaseZxingFragment implements DestoryBillAdapter.IDestoryBillAdapterListener {
    /**
     * Request tags stored in mHttpType before each call. onUploadFinish switches on them, so each
     * value must stay distinct.
     */
    private static final int HTTP_QUERY_BILL = 1; // 查找单据
    private static final int HTTP_QUERY_GOODS = 2; // 查询商品信息
    private static final int HTTP_DESTORY = 3; // 消单
    private static final int HTTP_DESTORY_AUDIT_USERS = 4; // 获得申请审核人列表
    private static final int HTTP_DESTORY_APPLY = 5; // 发起消单申请
    private static final int HTTP_QUERY_DESTROY_APPLY_DETAIL = 6; // 获取单据的保存的信息
    private RelativeLayout layoutScan; // 输入布局
    private Button mBtnScan;
    private Button mBtnSearch;
    private MyTypefaceTextView tvDescr; // 已由谁审核提示内容
    private Button btnSpeech;
    private EditText mEtBody;

    private MyTitleTextView mTvBillNo; // 单号
    private MyTitleTextView mTvBillDate; // 日期
    private MyTitleTextView mTvMoney; // 金额
    private MyTitleTextView mTvCustom; // 客户
    private MyTitleTextView mTvPhone; // 电话
    private MyTitleTextView mTvDocumentMan; // 开单人
    private ListView mListView;
    private View view_top;
    private TextView mBtnConfrim; // 确定按钮

    private DestoryBillAdapter mAdapter;

    /**
     * The same list instance is handed to DestoryBillAdapter in initViews. Replies therefore clear
     * and refill it in place and then call notifyDataSetChanged; assigning a new list here would
     * detach it from the adapter.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<>();

    /**
     * Set only by setViewsValues. The confirm click refuses to go on while it is null. The
     * approver item click reads its bill id, which is reachable because that path opens only after
     * the confirm click's null check.
     */
    private ReturnBillVO mDestoryVO = null; // 整单的实体数据

    private boolean mIsCashier = false; // 是否收银台退货

    /**
     * showConfirm starts true. Once it is false it stays false, unless bill_id is empty; in that
     * case setViewsValues makes it true again for a bill without a void marker.
     */
    private boolean showDescr = false; // 是否展示已由某人同意审核退货
    private boolean showConfirm = true; // 是否有确信按钮

    private boolean fromHomeRetail = false; // 来源于首页零售的消单
    /**
     * Bill code from the arguments that is looked up at once with the scan bar left visible.
     * bill_code below is looked up the same way but with the scan bar hidden.
     */
    private String billid;
    /** 消单申请的主键 */
    private String bill_id;
    private String bill_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call. The view, its listeners and the first lookup are built
        // only while mView is still null, so a reused view does not repeat the startup request.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mIsCashier = mBundle.getBoolean("isCashier", false);
            billid = mBundle.getString("billid");
            bill_id = mBundle.getString("bill_id");
            bill_code = mBundle.getString("bill_code");
            fromHomeRetail = mBundle.getBoolean("fromHomeRetail", false);
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_destroy_bill, container, false);

            initViews();

            initWindowSignUser();

            initSpeech();

            initMoveKeyBoard();

            // At most one start path runs, in this order: billid, then the application id bill_id,
            // then bill_code.
            if (!TextUtils.isEmpty(billid)) { // 扫描处理
                onScan(billid);
            } else if(!TextUtils.isEmpty(bill_id)){
            	layoutScan.setVisibility(View.GONE);
            	// Loads the saved application first. Its reply sets showConfirm and showDescr and
            	// then looks up the bill by the code it returns. The path is the separator plus
            	// the id, e.g. "/42" for id 42.
            	mHttpType=HTTP_QUERY_DESTROY_APPLY_DETAIL;
            	StringBuffer mUrlBuffer = new StringBuffer();
				mUrlBuffer.append(File.separator);
				mUrlBuffer.append(bill_id);
				mBaseFragmentActivity.request("", UrlType.DESTROY_APPLY_DETAIL, "查询中...", mUrlBuffer);
            } else if (!TextUtils.isEmpty(bill_code)) {
                layoutScan.setVisibility(View.GONE);
                onScan(bill_code);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        layoutScan = mView.findViewById(R.id.layoutScan);
        tvDescr = mView.findViewById(R.id.tvDescr);
        view_top = mView.findViewById(R.id.view_top);
        // The confirm button belongs to the host activity's title bar, not to this layout. That is
        // why onResume and onPause relabel and rewire it.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        mBtnScan = mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        btnSpeech = mView.findViewById(R.id.btnSpeech);
        // The speech button stays hidden. Speech input is reached through the custom keyboard's
        // audio key, wired in initMoveKeyBoard.
        btnSpeech.setVisibility(View.GONE);
        btnSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 语音
                onSpeech();
            }
        });
        mBtnSearch = mView.findViewById(R.id.btnSearch);
        mBtnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                query();
            }
        });

        mEtBody = mView.findViewById(R.id.etBody);
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                // Runs the lookup on the IME search action or on an Enter key release; the
                // key-down half of Enter is ignored, so one press queries once. Returning true
                // consumes every editor action, including those that do not query.
                if (arg1 == EditorInfo.IME_ACTION_SEARCH || (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && arg2.getAction() == KeyEvent.ACTION_UP)) {
                    query();
                }
                return true;
            }
        });

        mTvBillNo = mView.findViewById(R.id.tvBillId);
        mTvBillDate = mView.findViewById(R.id.tvBillDate);
        mTvMoney = mView.findViewById(R.id.tvMoney);
        mTvCustom = mView.findViewById(R.id.tvCustom);
        mTvPhone = mView.findViewById(R.id.tvPhone);
        mTvDocumentMan = mView.findViewById(R.id.tvDocumentMan);

        mListView = mView.findViewById(R.id.list);
        mAdapter = new DestoryBillAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Caches the bill, fills the header and decides whether the confirm button may show. It then
     * requests the bill's goods list, whose reply lands in httpQueryGoodsFinish.
     */
    private void setViewsValues(ReturnBillVO vo) {
        mDestoryVO = vo; // 缓存赋值

        mTvBillNo.setInputValue(vo.getBill_code());
        mTvBillDate.setInputValue(vo.getBill_date());
        mTvMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep0(vo.getBill_money()));
        mTvCustom.setInputValue(vo.getMemberName());
        mTvPhone.setInputValue(vo.getMemberMobile());
        mTvDocumentMan.setInputValue(vo.getBill_user1_name());

        // 原单已消单
        long mBuyAgain = 0L; // 零售单已经被消单
        // A non-empty despory_child that parses above zero means the bill has already been voided,
        // so the button is hidden. Otherwise an empty bill_id makes showConfirm true. With bill_id
        // set it keeps what the application reply left, so an application still under audit stays
        // hidden.
        if (!TextUtils.isEmpty(vo.getDespory_child())) {
            mBuyAgain = OtherUtil.parseLong(vo.getDespory_child());
        }
        if (mBuyAgain > 0) {
            showConfirm = false;
            mBtnConfrim.setVisibility(View.GONE);
        } else {
            showConfirm = TextUtils.isEmpty(bill_id) || showConfirm;
            mBtnConfrim.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        }

        mHttpType = HTTP_QUERY_GOODS;

        // The URL suffix is separator, bill id, separator, "lists", e.g. "/123/lists" for bill
        // 123.
        StringBuffer mUrlBuffer = new StringBuffer();
        mUrlBuffer.append(File.separator);
        mUrlBuffer.append(vo.getBill_id());
        mUrlBuffer.append(File.separator);
        mUrlBuffer.append("lists");
        mBaseFragmentActivity.request("", UrlType.SALE_DOCUMENT_DETAIL_LIST, "商品查询中...", mUrlBuffer);
    }

    /**
     * Rewires the shared title button each time the fragment resumes. It is labelled and made
     * visible first, then hidden again if showConfirm is false.
     */
    public void onResume() {
        super.onResume();
        if (mBtnConfrim != null) {
            mBtnConfrim.setText("确定");
            mBtnConfrim.setVisibility(View.VISIBLE);
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (mDestoryVO == null) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "没有单据,不能消单");
                        return;
                    }

                    // Right 275 is the permission checked here. Without it, and with bill_id
                    // empty, the user is offered a void application instead. Arriving from an
                    // application skips this branch and voids directly.
                    boolean mRight = mCacheStaticUtil.hasAuthorize(275);
                    if(!mRight && TextUtils.isEmpty(bill_id)){
                        // 没有消单权限，申请?
                        mPromptUtil.showDialog(mBaseFragmentActivity, "您不具备消单权限，是否申请消单?", "是", "否",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View paramView) {
                                    mPromptUtil.closeDialog();

                                    // The approvers reply opens the floating selection window, and
                                    // picking an approver there sends the application.
                                    mHttpType = HTTP_DESTORY_AUDIT_USERS;
                                    // 获得可审核人列表
                                    mBaseFragmentActivity.request("", UrlType.DESTROY_AUDIT_USERS, "获得消单申请审核人列表");
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View paramView) {
                                    mPromptUtil.closeDialog();
                                }
                            });
                        return;
                    }

                    // 直接消单
                    mHttpType = HTTP_DESTORY;
                    // The path carries the bill's id, e.g. "/123". The apply_id parameter is added
                    // only when bill_id is set.
                    StringBuffer mUrlBuffer = new StringBuffer();
                    mUrlBuffer.append(File.separator);
                    mUrlBuffer.append(mDestoryVO.getBill_id());
                    // 是消单申请进来的 需要传申请的主键参数进去
                    if(!TextUtils.isEmpty(bill_id)){
                    	HashMap<String, Object> mQueryMap = new HashMap<>();
                    	mQueryMap.put("apply_id", bill_id);
                    	mBaseFragmentActivity.request(mQueryMap, UrlType.DESTORY_BILL_DESTORY, "消单中...", mUrlBuffer);
                    }else{
                    	mBaseFragmentActivity.request("", UrlType.DESTORY_BILL_DESTORY, "消单中...", mUrlBuffer);
                    }
                }
            });

            if (!showConfirm) {
                mBtnConfrim.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (mBtnConfrim != null) {
            // Restores the title button's label when the fragment leaves the foreground. Its click
            // listener stays until the next onResume replaces it.
            mBtnConfrim.setText("消单");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void closeFragment() {
        super.closeFragment();

        // When the fragment was opened from the home retail entry, closing it also closes the host
        // activity.
        if (fromHomeRetail) {
            mBaseFragmentActivity.closeActivity();
        }
    }

    @Override
    public void scanResult(String result) {
        onScan(result);
    }

    @Override
    public void onScan(String content) {
        mEtBody.setText(content);
        query();
    }

    /**
     * Reads the code from the input field, so onScan, the keyboard and speech all route through
     * here by writing the field first. An empty field plays the warning sound and sends nothing.
     * Otherwise the code goes out as the "code" parameter.
     */
    private void query() {
        // 查询单据
        String mContent = mEtBody.getText().toString();
        if (TextUtils.isEmpty(mContent)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "单号不能为空");
            return;
        }

        mHttpType = HTTP_QUERY_BILL;

        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("code", mContent);
        mBaseFragmentActivity.request(mHashMap, UrlType.DESTORY_BILL_QUERY_BILL, "查询中...");
    }

    @Override
    public void onUploadFinish(String json) {
        // Dispatches on the tag of the most recently started request. The base class handler runs
        // after the specific one.
        switch (mHttpType) {
        case HTTP_QUERY_BILL:
            httpQueryBillFinish(json);
            break;
        case HTTP_QUERY_GOODS:
            httpQueryGoodsFinish(json);
            break;
        case HTTP_DESTORY:
            httpDestory(json);
            break;
        case HTTP_DESTORY_AUDIT_USERS:
            httpDestoryAuditUsers(json);
            break;
        case HTTP_DESTORY_APPLY:
            httpDestoryApply(json);
            break;
        case HTTP_QUERY_DESTROY_APPLY_DETAIL:
			httpDestoryApplyDetail(json);
			break;
        default:
            break;
        }
        super.onUploadFinish(json);
    }

    /**
     * Handles the saved application. An empty reply shows a dialog whose button closes the
     * fragment, and a reply that parses to null does nothing further. A parsed reply sets the
     * flags and then looks up the bill by its code, so the flags are in place before
     * setViewsValues and httpQueryGoodsFinish read them.
     */
    private void httpDestoryApplyDetail(String json) {
    	if(TextUtils.isEmpty(json)){
    		mPromptUtil.showDialog(mBaseFragmentActivity, "获取详情失败", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragment();
				}
			});
    		return;
    	}
    	SaleDocumentDestoryVO destoryVO = JsonUtils.fromJson(json, SaleDocumentDestoryVO.class);
    	if(destoryVO != null){
    		long mBuyAgain = 0L; // 零售单已经被消单
            if (!TextUtils.isEmpty(destoryVO.getDespory_child())) {
                mBuyAgain = OtherUtil.parseLong(destoryVO.getDespory_child());
            }
            // Checked in order: the void markers first, then audit_status "0", "1" and "2". Only
            // "1" keeps the button, and it prepares the note "已由" + audit_user_name + "同意授权".
            // Other status values leave both flags unchanged.
            if ("1".equals(destoryVO.getType()) || mBuyAgain > 0) {
            	// 已消单
            	showConfirm = false;
                mBtnConfrim.setVisibility(View.GONE);
            }else if("0".equals(destoryVO.getAudit_status())){
            	// 审核中
            	showConfirm = false;
                mBtnConfrim.setVisibility(View.GONE);
            }else if("1".equals(destoryVO.getAudit_status())){
            	// The note text is set now, but the note is shown only once httpQueryGoodsFinish
            	// receives at least one row.
            	showDescr = true;
            	tvDescr.setText("已由" + destoryVO.getAudit_user_name() + "同意授权");
            }else if("2".equals(destoryVO.getAudit_status())){
            	showConfirm = false;
                mBtnConfrim.setVisibility(View.GONE);
            }
            onScan(destoryVO.getBill_code());
    	}
	}

	/**
	 * Reports the outcome of a void application. Success needs a "state" entry equal to Boolean
	 * true. The server's "msg" is preferred, with a fixed success or failure text when it is
	 * empty. The screen stays open either way.
	 */
	private void httpDestoryApply(String json) {
        HashMap<String, Object> mQueryMap = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {

        }.getType());

        // A missing map or a missing Boolean "state" counts as a failure.
        boolean state = mQueryMap != null && Boolean.TRUE.equals(mQueryMap.get("state"));
        String prompt = mQueryMap != null ? (String) mQueryMap.get("msg") : null;
        if (state) {
            if (TextUtils.isEmpty(prompt)) {
                prompt = "消单申请提交成功";
            }
        } else {
            if (TextUtils.isEmpty(prompt)) {
                prompt = "消单申请提交失败";
            }
        }
        mPromptUtil.showPrompts(mBaseFragmentActivity, prompt);
    }

    /**
     * Replaces the approver list in place, since the adapter holds the same list. A null reply
     * leaves the list empty. The method then toggles the floating window, which opens it when it
     * was closed.
     */
    private void httpDestoryAuditUsers(String json) {
        ArrayList<EmployeeVO> mListDataSend = JsonUtils.fromJson(json, new TypeToken<ArrayList<EmployeeVO>>() {

        }.getType());

        mWMListDataSignUser.clear();
        if (mListDataSend != null) {
            mWMListDataSignUser.addAll(mListDataSend);
        }
        mWindowAdapterSignUser.notifyDataSetChanged();

        openOrCloseWindowSignUser();
    }

    /**
     * Uses the same state and msg rules as httpDestoryApply. On success the prompt's button closes
     * this fragment and, when the void came from an application, the host activity too. On failure
     * the screen stays open for another try.
     */
    private void httpDestory(String json) {
        HashMap<String, Object> mQueryMap = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {

        }.getType());

        boolean state = mQueryMap != null && Boolean.TRUE.equals(mQueryMap.get("state"));
        String prompt = mQueryMap != null ? (String) mQueryMap.get("msg") : null;
        if (state) {
            if (TextUtils.isEmpty(prompt)) {
                prompt = "消单成功";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, prompt, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                	mPromptUtil.closeDialog();
                	closeFragment();
                    if(!TextUtils.isEmpty(bill_id)){ // 申请进来的 关闭申请界面
                    	mBaseFragmentActivity.closeActivity();
                    }
                }
            });
        } else {
            if (TextUtils.isEmpty(prompt)) {
                prompt = "消单失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, prompt);
        }
    }

    /**
     * Concatenates new goods, old goods, other goods and service items into the shared list, in
     * that order. The header block appears only when at least one row came back, and the approval
     * note only with rows and showDescr set. Whenever showConfirm is false the prompt "该单据已被消单"
     * follows, whatever set the flag.
     */
    private void httpQueryGoodsFinish(String json) {
        mListData.clear();
        RetailGoodsMainVO vo = JsonUtils.fromJson(json, RetailGoodsMainVO.class);

        if (vo != null) {
            if (vo != null) {
                if (vo.getnList() != null) {
                    mListData.addAll(vo.getnList());
                }

                if (vo.getoList() != null) {
                    mListData.addAll(vo.getoList());
                }

                if (vo.getOthList() != null) {
                    mListData.addAll(vo.getOthList());
                }
                if (vo.getSrvList() != null) {
                    mListData.addAll(vo.getSrvList());
                }
            }

            if (mListData.size() == 0) {
                view_top.setVisibility(View.GONE);
            } else {
                view_top.setVisibility(View.VISIBLE);
                if (showDescr) {
                    tvDescr.setVisibility(View.VISIBLE);
                }
            }
        } else {
            view_top.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        if(!showConfirm){
        	mPromptUtil.showPrompts(mBaseFragmentActivity, "该单据已被消单");
        }
    }

    /**
     * Clears the input before parsing, so the next scan starts empty. Only the first match is
     * used. An empty or unparsable reply warns and hides the header block, leaving mDestoryVO as
     * it was.
     */
    private void httpQueryBillFinish(String json) {
        mEtBody.setText("");

        List<ReturnBillVO> ls = JsonUtils.fromJson(json, new TypeToken<List<ReturnBillVO>>() {

        }.getType());

        if (ls != null && ls.size() > 0) {
            mBaseFragmentActivity.hideSoftInputWindow(mEtBody);

            mSoundUtils.success();

            setViewsValues(ls.get(0));
        } else {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未能查询到相关信息");
            view_top.setVisibility(View.GONE);
        }
    }

    // 消单查看大图
    @Override
    public void onDestoryBillLookPicture(BaseVO vo) {
        if (vo instanceof RetailGoodsInfoVO) {
            RetailGoodsInfoVO mItem = (RetailGoodsInfoVO) vo;
            Bundle mBundle = new Bundle();
            mBundle.putString("goods_id", mItem.getGoods_id());
            if ("P".equals(mItem.getGoods_type()) || "M".equals(mItem.getGoods_type()))
            {
                mBundle.putBoolean("goodsNew", true);
            }
            else {
                mBundle.putBoolean("goodsNew", false);
            }
            openImageLookActivity(mBundle);
        } else if (vo instanceof RetailGiftGoodsVO) {
            RetailGiftGoodsVO mItem = (RetailGiftGoodsVO) vo;
            Bundle mBundle = new Bundle();
            mBundle.putString("group", mItem.getGroup_name());
            mBundle.putString("fileId", mItem.getFile_id());
            mBundle.putString("type", mItem.getImg_src());
            mBundle.putBoolean("otherGoods", true);
            openImageLookActivity(mBundle);
        }
    }

    /**
     * Starts ImageLookActivity with the given extras. The annotation ties the call to the
     * external-storage write permission.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle mBundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @Override
    protected int getAction() {
        return 555;
    }

    @Override
    protected String getName() {
        return "消单";
    }

    /**
     * Floating approver picker, added directly through WindowManager over the activity.
     * mIsWMShowSignUser records whether the view is attached. It must match the real state,
     * because openOrCloseWindowSignUser chooses between addView and removeView from it alone.
     */
    private WindowManager mWindowManagerSignUser;
    private WindowManager.LayoutParams mWMParamsSignUser;
    private View mWMViewSignUser;
    private ListView mWMListViewSignUser;
    private Button mWMBtnBackSignUser; // 返回按钮
    private TextView mWMTvTitleSignUser; // 标题
    private SignUserAdapter mWindowAdapterSignUser;
    private ArrayList<EmployeeVO> mWMListDataSignUser = new ArrayList<>();
    private boolean mIsWMShowSignUser = false;

    protected void initWindowSignUser() {
        mWindowManagerSignUser = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsSignUser = new WindowManager.LayoutParams();
        // The overlay takes the full-screen flag only when the host activity is full screen.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsSignUser.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsSignUser.format = PixelFormat.RGBA_8888;

        mWMViewSignUser = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base, null);

        mWMBtnBackSignUser = mWMViewSignUser.findViewById(R.id.btnTopBack);
        mWMBtnBackSignUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowSignUser();
            }
        });

        // Both the back button and its surrounding layout close the picker.
        mWMViewSignUser.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowSignUser();
            }
        });

        mWMTvTitleSignUser = mWMViewSignUser.findViewById(R.id.tvTitle);
        mWMTvTitleSignUser.setText("选择申请人");

        mWMListViewSignUser = mWMViewSignUser.findViewById(R.id.windowManagerListView);
        mWindowAdapterSignUser = new SignUserAdapter(mBaseFragmentActivity, mWMListDataSignUser);
        mWMListViewSignUser.setAdapter(mWindowAdapterSignUser);
        mWMListViewSignUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
                // The picker closes before the request. The chosen employee's user_id goes as
                // auditUser, and the cached bill's id forms the path, e.g. "/123".
                openOrCloseWindowSignUser();

                String strAuditUserId = mWMListDataSignUser.get(position).getUser_id();
                mHttpType = HTTP_DESTORY_APPLY;
                HashMap<String, Object> mParam = new HashMap<>();
                mParam.put("auditUser", strAuditUserId);


                StringBuffer mUrlBuffer = new StringBuffer();
                mUrlBuffer.append(File.separator);
                mUrlBuffer.append(mDestoryVO.getBill_id());

                mBaseFragmentActivity.request(mParam, UrlType.DESTROY_APPLY, "申请消单", mUrlBuffer);
            }
        });

    }

    /**
     * Toggles the overlay. A failed removeView is only logged and the flag flips anyway, so the
     * next call tries addView. Nothing happens before initWindowSignUser has created the window
     * manager.
     */
    protected void openOrCloseWindowSignUser() {
        if (mWindowManagerSignUser != null) {
            if (mIsWMShowSignUser) {
                try {
                    mWindowManagerSignUser.removeView(mWMViewSignUser);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerSignUser.addView(mWMViewSignUser, mWMParamsSignUser);
            }
            mIsWMShowSignUser = !mIsWMShowSignUser;
        }
    }

    private LinearLayout rootView;// 根布局
    private KeyboardUtil keyboardUtil;// 自定义键盘
    KeyboardTouchListener keyboardTouchListener;// 监听editext获得焦点的监听器

    /**
     * Attaches the custom keyboard to the input field. Its audio key starts speech input, its
     * finish action runs the lookup, and touches on the field show or hide it.
     */
    private void initMoveKeyBoard() {
        rootView = mView.findViewById(R.id.root_view);
        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int type, EditText ed) {
                //点击语音输入
                onSpeech();
            }
        });
        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        mEtBody.setOnTouchListener(keyboardTouchListener);
    }

    /**
     * touch输入完成监听器
     *
     */
    class InputOverListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int onclickType, EditText edittext) {
            // Runs the lookup, then hides the keyboard only when the field has text. With an empty
            // field, query has already warned, and the keyboard stays for another entry.
            if(edittext != null){
                query(); // 开始查找
                if(!TextUtils.isEmpty(mEtBody.getText().toString())){

                    keyboardUtil.hideKeyboardLayout();
                }
            }
        }
    }


    /**
     * EditText触摸监听器
     *
     */
    class KeyboardTouchListener implements View.OnTouchListener {

        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            super();
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On finger release, the keyboard is shown for this field if another field is bound to
            // it or none is. Touching the field that is already bound hides it. Returning false
            // lets the touch go on to the field's own handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if(keyboardUtil != null
                    && keyboardUtil.getEd()!=null&&v.getId() != keyboardUtil.getEd().getId()){
                    keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                }else if(keyboardUtil != null&&keyboardUtil.getEd()==null){
                    keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                }else if(keyboardUtil != null){
                    keyboardUtil.hideKeyboardLayout();
                }
            }
            return false;
        }
    }

    /**
     * Normalises a spoken code before the lookup. "横线" becomes "-", and only when it is absent
     * does each "线" become "_"; e.g. "A横线12" gives "A-12" and "A线12" gives "A_12". If
     * OtherUtil.specCertificate then leaves nothing, the user is told to re-enter and the keyboard
     * reopens on the field.
     */
    @Override
    protected void onSpeechResult(String strInput) {
        Log.e("Result",strInput);

        if(TextUtils.isEmpty(strInput)){
            return;
        }

        // 特殊字符处理(中文横线，转换成英文横线)
        if(strInput.contains("横线")){
            strInput = strInput.replace("横线","-");
        }else{
            strInput = strInput.replace("线","_");
        }
        strInput = OtherUtil.specCertificate(strInput);
        if(TextUtils.isEmpty(strInput)){
            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
            mEtBody.requestFocus();
            keyboardUtil.showKeyBoardLayout(mEtBody);
        }else{
            mEtBody.setText(strInput);
        	query();
        }
    }
}
