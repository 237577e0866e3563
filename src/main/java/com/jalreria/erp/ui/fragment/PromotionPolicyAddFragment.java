/*
 * Lets the user create or edit a promotion policy: its name, a time rule, the customer groups it
 * targets, the shops it covers and a list of detail rows. When a policyId argument is present,
 * initData requests the policy, and onUploadFinish routes the reply by mHttpType to
 * httpDownDetailFinish, which fills the rows and then initInfoData for the form. The
 * customer-group and time choices live in two views attached straight to the WindowManager and
 * toggled by boolean flags. Detail rows are edited in another fragment, and a row waiting in the
 * shared cache is merged in on the next onCreateView. The save button set up in onResume posts a
 * header map plus the row list; new rows carry temporary sp_line ids from addId that are blanked
 * before sending.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PromotionPolicyDetailAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PromotionPolicyMainVO;
import com.jalreria.erp.vo.PromotionPolicySubVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class PromotionPolicyAddFragment extends BaseHasWindowMoreFragment implements MySwipeAdapter.IOnItemRightClickListener {
    /**
     * Request kinds stored in mHttpType just before each request; onUploadFinish receives only the
     * JSON text, so it uses this field to decide how to parse it.
     */
    private static final int HTTP_SAVE = 1;
    private static final int HTTP_GET_GRADE_LISTS = 2;//获取等级列表
    private static final int HTTP_GET_POLICY_DETAIL = 3;//获取政策详情

    /**
     * Overlay for picking customer groups; the view is attached and detached through
     * mWindowManagerObject by openOrCloseWindowObject.
     */
    private View mWindowManagerObjectView;
    private WindowManager mWindowManagerObject;
    private WindowManager.LayoutParams mWindowManagerParamsObject;
    private TextView mWindowManagerObjectBtnConfrim;
    private TextView mWindowManagerObjectTvTitle;
    private Button mWindowManagerObjectBtnCancel;

    /**
     * Overlay for picking the time rule; it holds timeType, timeFormat and the three date pickers,
     * and is toggled by openOrCloseWindowTime.
     */
    private View mWindowManagerTimeView;
    private WindowManager mWindowManagerTime;
    private WindowManager.LayoutParams mWindowManagerParamsTime;
    private TextView mWindowManagerTimeBtnConfrim;
    private TextView mWindowManagerTimeTvTitle;
    private Button mWindowManagerTimeBtnCancel;

    private TextView mBtnTopOther;
    private Button mBtnAddPolicy;
    /**
     * Rows of the main form; their shown values are display labels, while the values actually sent
     * on save are kept in separate fields such as userTime, startTime, endTime, noramal and
     * shopId.
     */
    private MyInputButton mTvPolicyName, mTvPolicyTime, mTvPolicyObject, mTvPolicyShop;
    /**
     * Date pickers inside the time overlay: mUseTime is shown for timeType "0", and the start/end
     * pair for any other type.
     */
    private MyDateView mUseTime, mStartTime, mEndTime;

    private MySwipeListView mListView;
    private PromotionPolicyDetailAdapter mAdapter;
    /**
     * Policy header from the arguments or from the detail response; initInfoData copies it into
     * the form.
     */
    private PromotionPolicyMainVO mPolicyMainVo;
    /**
     * Detail row taken from the shared cache in onCreateView, if one is waiting there.
     */
    private PromotionPolicySubVO mPolicySubVo;
    /**
     * The visibility of windowSelected1 and windowSelected2 is the checked state of the two
     * customer-group rows; labels are rebuilt from that visibility.
     */
    private ImageView windowSelected1, windowSelected2;
    private CheckBox vipPolicy;
    private LinearLayout normalVip, companyVip;
    /**
     * Set only when a non-empty policyId argument exists; it selects the title, the request URL
     * (add or update) and whether the permission check applies in onResume.
     */
    private boolean mIsEdit = false;
    private String policyId;
    /**
     * timeType keys are "0" (fixed) and "1" (range); timeFormat keys are "1" (full date), "2"
     * (month and day) and "3" (day only).
     */
    private MyListButton timeType, timeFormat;
    /**
     * Raw time values sent on save, formatted by the timeFormat that was active when they were
     * picked, for example "MM-DD" under format "2" or "DD" under format "3".
     */
    private String startTime, endTime, userTime;
    private ArrayList<PromotionPolicySubVO> mListData = new ArrayList<PromotionPolicySubVO>();//主列表数据
    private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<BaseSpinnerVO>();//选择的门店
    private ArrayList<BaseSpinnerVO> mListShop = new ArrayList<BaseSpinnerVO>();//门店
    /**
     * Temporary sp_line values given to rows created on this screen; on save, any row whose
     * sp_line is in this list is blanked so the request sends it without an id.
     */
    private ArrayList<String> idList = new ArrayList<String>();
    /**
     * Incremented after each use, so the first new row gets "10001" and the next "10002"; ids are
     * never reused within this fragment.
     */
    private int addId = 10001;//新增明细的临时id
    private View mViewLine;//分割线
    /**
     * noramal, client and sclient are "0"/"1" flags for the normal-customer row, the
     * company-customer row and the vipPolicy checkbox; shopId is the comma-joined keys of the
     * chosen shops.
     */
    private String noramal = "0", client = "0", sclient = "0", shopId;

    /**
     * 是否打开了对话框
     */
    private boolean mIsWindowMangerObjectShow = false;
    /**
     * Each flag mirrors whether its overlay is attached; the toggles flip it after addView or
     * removeView so the next call does the opposite.
     */
    private boolean mIsWindowMangerTimeShow = false;
    /**
     * Holds one of the HTTP_* constants; only HTTP_SAVE and HTTP_GET_POLICY_DETAIL are handled in
     * onUploadFinish.
     */
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, before the mView check, so policyId and mIsEdit are
        // set even when the view is reused.
        Bundle args = getArguments();
        if (args != null) {
            policyId = args.getString("policyId");
            mPolicyMainVo = (PromotionPolicyMainVO) args.getSerializable("policyVo");
            if (!TextUtils.isEmpty(policyId)) {
                mIsEdit = true;
            }
        }
        // mView is kept when the fragment's view is recreated, so inflation and setup run once;
        // the overlays must be built before initData because the detail reply calls initInfoData,
        // which uses timeType, the date pickers and the checkmarks.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_promotion_policy_add, container, false);
            initViews();
            initWindowObject();
            initWindowTime();
            initWindowMoreGrid();
            initData();
        }
        // A row waiting in the shared cache is consumed once: clearing the cache stops a later
        // recreation from adding it again.
        mPolicySubVo = mCacheStaticUtil.getPromotionPolicySubVO();
        if (mPolicySubVo != null) {
            mCacheStaticUtil.setPromotionPolicySubVO(null);
            // A non-empty sp_line means an edited row: the old row with the same sp_line is
            // removed and the new one appended, so edited rows move to the end of the list.
            if (!TextUtils.isEmpty(mPolicySubVo.getSp_line())) {
                for (int i = 0; i < mListData.size(); i++) {
                    PromotionPolicySubVO vo = mListData.get(i);
                    if (vo.getSp_line().equals(mPolicySubVo.getSp_line())) {
                        mListData.remove(vo);
                        break;
                    }
                }
            } else {
                // A new row gets the next temporary id, for example "10001" with addId moving to
                // 10002, and the id is recorded in idList so it can be blanked on save.
                mPolicySubVo.setSp_line(addId++ + "");
                idList.add(mPolicySubVo.getSp_line());
            }
            mListData.add(mPolicySubVo);
            mAdapter.notifyDataSetChanged();
            // The divider is shown only while there are rows; the same check follows every change
            // to mListData.
            if (mListData.size() > 0) {
                mViewLine.setVisibility(View.VISIBLE);
            } else {
                mViewLine.setVisibility(View.GONE);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top-bar button belongs to the host activity; its text and click listener are set in
        // onResume.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvPolicyName = (MyInputButton) mView.findViewById(R.id.tvPolicyName);
        mTvPolicyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the note input with action 4; the entered text comes back through
                // onAfterChooseNote case 4.
                initWindowNote("政策名称", mTvPolicyName.getInputValue(), 4);
            }
        });
        mTvPolicyTime = (MyInputButton) mView.findViewById(R.id.tvPolicyTime);
        mTvPolicyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowTime();
            }
        });
        mTvPolicyObject = (MyInputButton) mView.findViewById(R.id.tvPolicyObject);
        mTvPolicyObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        // The shop list starts with an "all shops" entry whose key is empty, followed by one entry
        // per cached shop keyed by its shop_id string.
        BaseSpinnerVO allshop = new BaseSpinnerVO(0, "全部门店", "", "");
        mListShop.add(allshop);
        for (ShopVO vo : mCacheStaticUtil.getShop()) {
            BaseSpinnerVO dVo = new BaseSpinnerVO(OtherUtil.parseInt(vo.getShop_id()), vo.getShop_name(), vo.getShop_id(), "");
            mListShop.add(dVo);
        }
        mTvPolicyShop = (MyInputButton) mView.findViewById(R.id.tvPolicyShop);
        mTvPolicyShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the multi-select grid with action 3, preselecting mChooseShop; the result
                // arrives in onAfterChooseMoreGrid case 3.
                setMoreGridData(mListShop, 3);
                setMoreSelectedGridData(mChooseShop);
                openOrCloseWindowMoreGrid("分销门店");
            }
        });

        mBtnAddPolicy = (Button) mView.findViewById(R.id.btnAddPolicy);
        mBtnAddPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens fragment 1319 without arguments, while a row click below opens it with the
                // row under "obj"; the two cases differ only in that bundle.
                startNewFragment(1319);
            }
        });

        mViewLine = mView.findViewById(R.id.viewline);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);

        // The swipe area is 50dp converted to pixels, and the same width is given to the adapter
        // so the row's right-hand view matches what the list reveals.
        int rightViewWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mListView.setRightViewWidth(rightViewWidth);
        mAdapter = new PromotionPolicyDetailAdapter(mBaseFragmentActivity, mListData, this, rightViewWidth);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PromotionPolicySubVO vo = (PromotionPolicySubVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", vo);

                startNewFragment(1319, bundle);
            }
        });
    }

    private void initData() {
        // Only edit mode loads data; a new policy starts with an empty form and sends no request.
        if (mIsEdit) {//是否是编辑
            mHttpType = HTTP_GET_POLICY_DETAIL;
            StringBuffer sb = new StringBuffer();
            // The request path suffix is the separator followed by the policy id.
            sb.append(File.separator).append(policyId);
            mBaseFragmentActivity.request("", UrlType.BASE_POLICY_V2_GET, "请求数据", sb);
        }
    }

    /**
     * Copies mPolicyMainVo into the form and into the raw fields used by save; it is called only
     * from httpDownDetailFinish.
     */
    private void initInfoData() {
        if (mPolicyMainVo != null) {
            mTvPolicyName.setInputValue(mPolicyMainVo.getName());
            // When both the shop name and the shop ids are empty, the label falls back to "all
            // shops".
            if (TextUtils.isEmpty(mPolicyMainVo.getShop_name()) && TextUtils.isEmpty(mPolicyMainVo.getShop())) {
                mTvPolicyShop.setInputValue("全部门店");
            } else {
                mTvPolicyShop.setInputValue(mPolicyMainVo.getShop_name());
            }
            // Each comma-separated id selects the list entry with that key; for example "3,7"
            // selects the shops keyed "3" and "7". An empty string splits into one empty part,
            // which matches the "all shops" entry whose key is empty.
            String shopIds[] = mPolicyMainVo.getShop().split(",");
            for (BaseSpinnerVO vo : mListShop) {
                for (int i = 0; i < shopIds.length; i++) {
                    if (shopIds[i].equals(vo.getKey())) {
                        mChooseShop.add(vo);
                    }
                }
            }
            shopId = mPolicyMainVo.getShop();
            // setInputId selects the list options by key, so the overlay shows the saved type and
            // format when opened.
            timeType.setInputId(mPolicyMainVo.gettRange());
            timeFormat.setInputId(mPolicyMainVo.gettMode());
            // The same picker visibility that the timeType listener applies when the type changes.
            if ("0".equals(mPolicyMainVo.gettRange())) {
                mUseTime.setVisibility(View.VISIBLE);
                mStartTime.setVisibility(View.GONE);
                mEndTime.setVisibility(View.GONE);
            } else {
                mUseTime.setVisibility(View.GONE);
                mStartTime.setVisibility(View.VISIBLE);
                mEndTime.setVisibility(View.VISIBLE);
            }

            // Labels and raw values are rebuilt from the stored year, month and day parts so that
            // saving without reopening the time overlay sends the same time. For fixed format "2",
            // month M and day D give the label "每年M月D日" and the value "M-D".
            if ("0".equals(mPolicyMainVo.gettRange())) {
                if ("1".equals(mPolicyMainVo.gettMode())) {
                    mUseTime.setInputValue(mPolicyMainVo.gettYearStart() + "年" + mPolicyMainVo.gettMonthStart() +
                            "月" + mPolicyMainVo.gettDayStart() + "日");
                    mTvPolicyTime.setInputValue(mPolicyMainVo.gettYearStart() + "年" + mPolicyMainVo.gettMonthStart() +
                            "月" + mPolicyMainVo.gettDayStart() + "日");
                    userTime = mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() +
                            "-" + mPolicyMainVo.gettDayStart();
                } else if ("2".equals(mPolicyMainVo.gettMode())) {
                    mUseTime.setInputValue("每年" + mPolicyMainVo.gettMonthStart() +
                            "月" + mPolicyMainVo.gettDayStart() + "日");
                    mTvPolicyTime.setInputValue("每年" + mPolicyMainVo.gettMonthStart() +
                            "月" + mPolicyMainVo.gettDayStart() + "日");
                    userTime = mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart();
                } else if ("3".equals(mPolicyMainVo.gettMode())) {
                    mUseTime.setInputValue("每月" + mPolicyMainVo.gettDayStart() + "日");
                    mTvPolicyTime.setInputValue("每月" + mPolicyMainVo.gettDayStart() + "日");
                    userTime = mPolicyMainVo.gettDayStart();
                }
            } else {
                if ("1".equals(mPolicyMainVo.gettMode())) {
                    mStartTime.setInputValue(mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() +
                            "-" + mPolicyMainVo.gettDayStart());
                    mEndTime.setInputValue(mPolicyMainVo.gettYearEnd() + "-" + mPolicyMainVo.gettMonthEnd() +
                            "-" + mPolicyMainVo.gettDayEnd());
                    mTvPolicyTime.setInputValue(mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() +
                            "-" + mPolicyMainVo.gettDayStart() + " - " + mPolicyMainVo.gettYearEnd() + "-" +
                            mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd());
                    startTime = mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() +
                            "-" + mPolicyMainVo.gettDayStart();
                    endTime = mPolicyMainVo.gettYearEnd() + "-" + mPolicyMainVo.gettMonthEnd() +
                            "-" + mPolicyMainVo.gettDayEnd();
                } else if ("2".equals(mPolicyMainVo.gettMode())) {
                    mStartTime.setInputValue(mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart());
                    mEndTime.setInputValue(mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd());
                    mTvPolicyTime.setInputValue("每年" + mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart()
                            + " - " + mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd());
                    startTime = mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart();
                    endTime = mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd();
                } else if ("3".equals(mPolicyMainVo.gettMode())) {
                    mStartTime.setInputValue(mPolicyMainVo.gettDayStart());
                    mEndTime.setInputValue(mPolicyMainVo.gettDayEnd());
                    mTvPolicyTime.setInputValue("每月" + mPolicyMainVo.gettDayStart() + " - " + mPolicyMainVo.gettDayEnd());
                    startTime = mPolicyMainVo.gettDayStart();
                    endTime = mPolicyMainVo.gettDayEnd();
                }
            }

            // The flags are restored together with their checkmarks; the checkbox is visible only
            // when client is not "0".
            noramal = mPolicyMainVo.getvNormal();
            if ("0".equals(noramal)) {
                windowSelected1.setVisibility(View.GONE);
            } else {
                windowSelected1.setVisibility(View.VISIBLE);
            }
            client = mPolicyMainVo.getvClient();
            if ("0".equals(client)) {
                windowSelected2.setVisibility(View.GONE);
                vipPolicy.setVisibility(View.GONE);
            } else {
                windowSelected2.setVisibility(View.VISIBLE);
                vipPolicy.setVisibility(View.VISIBLE);
            }
            // setChecked fires the checkbox listener, which writes sclient again with the same
            // value.
            sclient = mPolicyMainVo.getpClientStop();
            if ("0".equals(sclient)) {
                vipPolicy.setChecked(false);
            } else {
                vipPolicy.setChecked(true);
            }

            /* 拼接作用对象 */
            StringBuffer sb = new StringBuffer();
            if (windowSelected1.getVisibility() == View.VISIBLE) {
                sb.append("普通客户");
            }
            if (windowSelected2.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(sb.toString())) {
                    sb.append("公司客户");
                } else {
                    sb.append(",公司客户");
                }
            }
            mTvPolicyObject.setInputValue(sb.toString());
        }
    }

    private void initWindowObject() {
        // Default LayoutParams fill the screen as an application window; the fullscreen flag is
        // added only when the host activity is fullscreen.
        mWindowManagerObject = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsObject = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {    //计算并决定是否有全屏标记
            mWindowManagerParamsObject.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsObject.format = PixelFormat.RGBA_8888;

        // Inflated with no parent because the view is attached directly to the WindowManager
        // rather than to a view tree.
        mWindowManagerObjectView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_policy_object, null);

        // Both the back button and its surrounding layout close the overlay through the same
        // toggle, keeping the shown flag in step.
        mWindowManagerObjectBtnCancel = (Button) mWindowManagerObjectView.findViewById(R.id.btnTopBack);
        mWindowManagerObjectBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openOrCloseWindowObject();
            }
        });

        View layoutCancel = mWindowManagerObjectView.findViewById(R.id.layoutTopBack);
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openOrCloseWindowObject();
            }
        });

        mWindowManagerObjectTvTitle = (TextView) mWindowManagerObjectView.findViewById(R.id.tvTitle);
        mWindowManagerObjectTvTitle.setText("作用对象");

        mWindowManagerObjectBtnConfrim = (TextView) mWindowManagerObjectView.findViewById(R.id.btnTopOther);
        mWindowManagerObjectBtnConfrim.setText("提交");
        mWindowManagerObjectBtnConfrim.setVisibility(View.VISIBLE);
        // Submit only rebuilds the label and closes the overlay; the flags were already updated on
        // each tap.
        mWindowManagerObjectBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                if (windowSelected1.getVisibility() == View.VISIBLE) {
                    sb.append("普通客户");
                }
                if (windowSelected2.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(sb.toString())) {
                        sb.append("公司客户");
                    } else {
                        sb.append(",公司客户");
                    }
                }
                mTvPolicyObject.setInputValue(sb.toString());
                openOrCloseWindowObject();
            }
        });

        // Each tap flips a checkmark and its flag; the company row also shows or hides vipPolicy.
        // windowSelected1, windowSelected2 and vipPolicy are looked up below, which is fine
        // because these listeners run only on later taps.
        normalVip = (LinearLayout) mWindowManagerObjectView.findViewById(R.id.normalVip);
        normalVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowSelected1.getVisibility() == View.VISIBLE) {
                    windowSelected1.setVisibility(View.GONE);
                    noramal = "0";
                } else {
                    windowSelected1.setVisibility(View.VISIBLE);
                    noramal = "1";
                }
            }
        });
        companyVip = (LinearLayout) mWindowManagerObjectView.findViewById(R.id.companyVip);
        companyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowSelected2.getVisibility() == View.VISIBLE) {
                    windowSelected2.setVisibility(View.GONE);
                    vipPolicy.setVisibility(View.GONE);
                    client = "0";
                } else {
                    windowSelected2.setVisibility(View.VISIBLE);
                    vipPolicy.setVisibility(View.VISIBLE);
                    client = "1";
                }
            }
        });
        windowSelected1 = (ImageView) mWindowManagerObjectView.findViewById(R.id.windowSelected1);
        windowSelected2 = (ImageView) mWindowManagerObjectView.findViewById(R.id.windowSelected2);
        vipPolicy = (CheckBox) mWindowManagerObjectView.findViewById(R.id.vipPolicy);
        // Hiding the checkbox does not uncheck it, so sclient keeps its value when the company row
        // is turned off.
        vipPolicy.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sclient = "1";
                } else {
                    sclient = "0";
                }
            }
        });
    }

    private void openOrCloseWindowObject() {
        // Hides the keyboard first, then attaches the view if it is not shown or detaches it
        // otherwise; every open and close path goes through here so mIsWindowMangerObjectShow
        // matches the real state.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerObjectView);
        if (mWindowManagerObject != null) {
            if (!mIsWindowMangerObjectShow) {
                mWindowManagerObject.addView(mWindowManagerObjectView, mWindowManagerParamsObject);
            } else {
                mWindowManagerObject.removeView(mWindowManagerObjectView);
            }
            mIsWindowMangerObjectShow = !mIsWindowMangerObjectShow;
        }
    }

    private void initWindowTime() {
        mWindowManagerTime = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsTime = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {    //计算并决定是否有全屏标记
            mWindowManagerParamsTime.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsTime.format = PixelFormat.RGBA_8888;

        mWindowManagerTimeView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_policy_time, null);

        mWindowManagerTimeBtnCancel = (Button) mWindowManagerTimeView.findViewById(R.id.btnTopBack);
        mWindowManagerTimeBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openOrCloseWindowTime();
            }
        });

        View layoutCancel = mWindowManagerTimeView.findViewById(R.id.layoutTopBack);
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openOrCloseWindowTime();
            }
        });

        mWindowManagerTimeTvTitle = (TextView) mWindowManagerTimeView.findViewById(R.id.tvTitle);
        mWindowManagerTimeTvTitle.setText("作用时间");

        mWindowManagerTimeBtnConfrim = (TextView) mWindowManagerTimeView.findViewById(R.id.btnTopOther);
        mWindowManagerTimeBtnConfrim.setText("保存");
        mWindowManagerTimeBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerTimeBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation: a fixed time needs mUseTime, and a range needs a start and then an
                // end. On failure a dialog is shown and the overlay stays open.
                if ("0".equals(timeType.getInputValue().getKey())) {//固定
                    mUseTime.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mUseTime.getInputValue())) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "请选择作用时间", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(mStartTime.getInputValue())) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "请选择开始时间", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                        return;
                    } else {
                        if (TextUtils.isEmpty(mEndTime.getInputValue())) {
                            mPromptUtil.showDialog(mBaseFragmentActivity, "请选择结束时间", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPromptUtil.closeDialog();
                                }
                            });
                            return;
                        }
                    }
                }

                // Fixed mode copies the mUseTime label as is for all three formats. Range mode
                // joins start and end with "至", and for formats "2" and "3" it drops the first two
                // characters of the end label, which are the "每年"/"每月" prefix; for example "每月1"
                // and "每月15" give "每月1至15".
                if ("0".equals(timeType.getInputValue().getKey())) {
                    if ("1".equals(timeFormat.getInputValue().getKey())) {
                        mTvPolicyTime.setInputValue(mUseTime.getInputValue());
                    } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                        mTvPolicyTime.setInputValue(mUseTime.getInputValue());
                    } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                        mTvPolicyTime.setInputValue(mUseTime.getInputValue());
                    }
                } else {
                    if ("1".equals(timeFormat.getInputValue().getKey())) {
                        mTvPolicyTime.setInputValue(mStartTime.getInputValue() + "至" + mEndTime.getInputValue());
                    } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                        mTvPolicyTime.setInputValue(mStartTime.getInputValue() + "至" + mEndTime.getInputValue().substring(2, mEndTime.getInputValue().length()));
                    } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                        mTvPolicyTime.setInputValue(mStartTime.getInputValue() + "至" + mEndTime.getInputValue().substring(2, mEndTime.getInputValue().length()));
                    }

                }
                openOrCloseWindowTime();
            }
        });
        timeType = (MyListButton) mWindowManagerTimeView.findViewById(R.id.timeType);
        timeFormat = (MyListButton) mWindowManagerTimeView.findViewById(R.id.timeFormat);

        // Option keys here are what the save request sends as trange and tformat, and what
        // initInfoData passes to setInputId.
        ArrayList<BaseSpinnerVO> typeList = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO typeVo1 = new BaseSpinnerVO();
        typeVo1.setKey("0");
        typeVo1.setName("固定");
        typeList.add(typeVo1);
        BaseSpinnerVO typeVo2 = new BaseSpinnerVO();
        typeVo2.setKey("1");
        typeVo2.setName("范围");
        typeList.add(typeVo2);

        ArrayList<BaseSpinnerVO> formatList = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO formatVo1 = new BaseSpinnerVO();
        formatVo1.setKey("1");
        formatVo1.setName("xxxx年xx月xx日");
        formatList.add(formatVo1);
        BaseSpinnerVO formatVo2 = new BaseSpinnerVO();
        formatVo2.setKey("2");
        formatVo2.setName("xx月xx日");
        formatList.add(formatVo2);
        BaseSpinnerVO formatVo3 = new BaseSpinnerVO();
        formatVo3.setKey("3");
        formatVo3.setName("xx日");
        formatList.add(formatVo3);

        timeType.setData(typeList);
        timeFormat.setData(formatList);

        // Switching the type swaps between the single picker and the start/end pair.
        timeType.setMyListButtonListener(new MyListButton.MyListButtonListener() {
            @Override
            public void onSelected() {
                if ("0".equals(timeType.getInputValue().getKey())) {
                    mUseTime.setVisibility(View.VISIBLE);
                    mStartTime.setVisibility(View.GONE);
                    mEndTime.setVisibility(View.GONE);
                } else {
                    mUseTime.setVisibility(View.GONE);
                    mStartTime.setVisibility(View.VISIBLE);
                    mEndTime.setVisibility(View.VISIBLE);
                }
            }
        });

        // Changing the format clears the three picker labels because they were formatted for the
        // old format; userTime, startTime and endTime keep their old values until new dates are
        // picked.
        timeFormat.setMyListButtonListener(new MyListButton.MyListButtonListener() {
            @Override
            public void onSelected() {
                mUseTime.setInputValue("");
                mStartTime.setInputValue("");
                mEndTime.setInputValue("");
            }
        });

        mUseTime = (MyDateView) mWindowManagerTimeView.findViewById(R.id.useTime);
        mUseTime.setMyDateViewListener(new MyDateView.MyDateViewListener() {
            @Override
            public void onSelected(String date) {
                // The picker's date string is split by position as year (chars 0–3), month (5–6)
                // and day (from 8 on); for "YYYY-MM-DD" format "1" gives "YYYY年MM月DD日" and keeps
                // the whole string, format "2" keeps "MM-DD", and format "3" keeps "DD".
                String year = date.substring(0, 4);
                String month = date.substring(5, 7);
                String day = date.substring(8, date.length());
                LogUtil.printGlobalLog(" " + year + " " + month + " " + day);
                if ("1".equals(timeFormat.getInputValue().getKey())) {
                    mUseTime.setInputValue(year + "年" + month + "月" + day + "日");
                    userTime = date;
                } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                    mUseTime.setInputValue("每年" + month + "月" + day + "日");
                    userTime = month + "-" + day;
                } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                    mUseTime.setInputValue("每月" + day + "日");
                    userTime = day;
                }

            }
        });

        mStartTime = (MyDateView) mWindowManagerTimeView.findViewById(R.id.startTime);
        mStartTime.setMyDateViewListener(new MyDateView.MyDateViewListener() {
            @Override
            public void onSelected(String date) {
                // Format "1" keeps the full date, format "2" keeps the text from index 5 ("MM-DD")
                // with a "每年" label, and format "3" keeps the text from index 8 ("DD") with a "每月"
                // label.
                if ("1".equals(timeFormat.getInputValue().getKey())) {
                    mStartTime.setInputValue(date);
                    startTime = date;
                } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                    mStartTime.setInputValue("每年" + date.substring(5, date.length()));
                    startTime = date.substring(5, date.length());
                } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                    mStartTime.setInputValue("每月" + date.substring(8, date.length()));
                    startTime = date.substring(8, date.length());
                }
            }
        });

        mEndTime = (MyDateView) mWindowManagerTimeView.findViewById(R.id.endTime);
        mEndTime.setMyDateViewListener(new MyDateView.MyDateViewListener() {
            @Override
            public void onSelected(String date) {
                // Same rules as the start picker; the "每年"/"每月" label prefix is stripped again
                // when the submit button builds the combined range label.
                if ("1".equals(timeFormat.getInputValue().getKey())) {
                    mEndTime.setInputValue(date);
                    endTime = date;
                } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                    mEndTime.setInputValue("每年" + date.substring(5, date.length()));
                    endTime = date.substring(5, date.length());
                } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                    mEndTime.setInputValue("每月" + date.substring(8, date.length()));
                    endTime = date.substring(8, date.length());
                }
            }
        });
    }


    private void openOrCloseWindowTime() {
        // Same toggle as openOrCloseWindowObject, for the time overlay and its own shown flag.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerTimeView);
        if (mWindowManagerTime != null) {
            if (!mIsWindowMangerTimeShow) {
                mWindowManagerTime.addView(mWindowManagerTimeView, mWindowManagerParamsTime);
            } else {
                mWindowManagerTime.removeView(mWindowManagerTimeView);
            }
            mIsWindowMangerTimeShow = !mIsWindowMangerTimeShow;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            // The save button is set up on each resume: always for a new policy, and in edit mode
            // only when hasAuthorize(137) is true; otherwise it is left untouched.
            if (!mIsEdit || (mIsEdit && mCacheStaticUtil.hasAuthorize(137))) {
                mBtnTopOther.setText("保存");
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in order (name, at least one shop, at least one row), and
                        // only the first failure is reported.
                        if (TextUtils.isEmpty(mTvPolicyName.getInputValue())) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入政策名称");
                            return;
                        }

                        if (mChooseShop.size() == 0) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择分销门店");
                            return;
                        }

                        if (mListData.size() == 0) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "请新增政策内容");
                            return;
                        }

                        // Rows created on this screen lose their temporary id so the request sends
                        // them without one; rows loaded from the server keep theirs. idList is not
                        // cleared here.
                        for (PromotionPolicySubVO vo : mListData) {
                            for (String s : idList) {
                                if (vo.getSp_line().equals(s)) {
                                    vo.setSp_line("");
                                }
                            }
                        }
                        mHttpType = HTTP_SAVE;
                        // Payload: "body" holds the header fields as strings and "list" holds the
                        // rows. A fixed type sends "time", while a range sends "startime" and
                        // "endtime".
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", mTvPolicyName.getInputValue());
                        map.put("trange", timeType.getInputValue().getKey());
                        map.put("tformat", timeFormat.getInputValue().getKey());
                        if ("0".equals(timeType.getInputValue().getKey())) {
                            map.put("time", userTime);
                        } else {
                            map.put("startime", startTime);
                            map.put("endtime", endTime);
                        }
                        map.put("normal", noramal);
                        map.put("client", client);
                        map.put("sclient", sclient);
                        map.put("shopid", shopId);
                        hashMap.put("body", map);
                        hashMap.put("list", mListData);
                        // Adding posts to the add URL; editing posts to the update URL with the
                        // policy id appended as a path segment.
                        if (!mIsEdit) {
                            mBaseFragmentActivity.request(hashMap, UrlType.BASE_POLICY_ADD, "数据保存中...");
                        } else {
                            StringBuffer sb = new StringBuffer();
                            sb.append(File.separator).append(policyId);

                            mBaseFragmentActivity.request(hashMap, UrlType.BASE_POLICY_UPDATE, "数据保存中...", sb);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected String getName() {
        // Title for the host activity, chosen by mIsEdit.
        if (!mIsEdit) {
            return "新增促销政策";
        } else {
            return "编辑促销政策";
        }
    }

    @Override
    public void onUploadFinish(String json) {
        // Any other request kind, including HTTP_GET_GRADE_LISTS, is ignored here.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(json);
                break;
            case HTTP_GET_POLICY_DETAIL:
                httpDownDetailFinish(json);
                break;
        }
    }

    private void httpSave(String json) {
        // The reply is read as a generic map whose "state" entry is a boolean and whose optional
        // "msg" entry is shown on failure.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> dataMap = (HashMap<String, Object>) JsonUtils.fromJson(json, type);

        boolean state = (Boolean) dataMap.get("state");
        // On success the fragment closes. On failure, the rows blanked before sending get fresh
        // temporary ids, so an edited row can still be matched by sp_line in onCreateView and
        // blanked again on the next save; for example, with addId at 10003, two such rows become
        // "10003" and "10004".
        if (state) {
            closeFragment();
        } else {
            String msg = (String) dataMap.get("msg");

            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            for (PromotionPolicySubVO vo : mListData) {
                if (TextUtils.isEmpty(vo.getSp_line())) {
                    vo.setSp_line(addId++ + "");
                    idList.add(vo.getSp_line());
                }
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 促销政策详情
     *
     * @param json
     */
    private void httpDownDetailFinish(String json) {

        // The rows are cleared even when parsing yields null; null entries are skipped, and the
        // divider is updated only when a list was present.
        policyInfoVo vo = JsonUtils.fromJson(json, policyInfoVo.class);
        mListData.clear();
        if (vo != null) {
            mPolicyMainVo = vo.getBody();

            if (vo.getList() != null) {
                for (PromotionPolicySubVO vo1 : vo.getList()) {
                    if (vo1 == null) {
                        continue;
                    }
                    mListData.add(vo1);
                }
                mAdapter.notifyDataSetChanged();
                if (mListData.size() > 0) {
                    mViewLine.setVisibility(View.VISIBLE);
                } else {
                    mViewLine.setVisibility(View.GONE);
                }
            }
            // The form is filled only when the reply has a header; otherwise it keeps its current
            // values.
            if (mPolicyMainVo != null) {
                initInfoData();
            }
        }
    }

    @Override
    protected int getAction() {
        return 1318;
    }

    @Override
    protected void onAfterChooseNote(String str, int action) {
        switch (action) {
            case 4:
                mTvPolicyName.setInputValue(str);
                break;
        }
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int action) {
        switch (action) {
            case 3:
                mChooseShop.clear();
                mChooseShop.addAll(list);
                StringBuffer sbName = new StringBuffer();
                shopId = "";
                for (BaseSpinnerVO vo : mChooseShop) {
                    sbName.append(vo.getName()).append(",");
                    shopId = shopId + vo.getKey() + ",";
                }
                if (!TextUtils.isEmpty(sbName.toString())) {
                    sbName = new StringBuffer(sbName.toString().substring(0, sbName.toString().length() - 1));
                    shopId = shopId.substring(0, shopId.length() - 1);
                }
                mTvPolicyShop.setInputValue(sbName.toString());
                break;
        }
    }

    @Override
    public void onRightClick(View v, int position) {
        //删除数据
        mListData.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mListData.size() > 0) {
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mViewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Target shape of the detail reply for JsonUtils.fromJson: a "body" header and a "list" of
     * detail rows.
     */
    private class policyInfoVo {
        private PromotionPolicyMainVO body;
        private ArrayList<PromotionPolicySubVO> list;

        public PromotionPolicyMainVO getBody() {
            return body;
        }

        public void setBody(PromotionPolicyMainVO body) {
            this.body = body;
        }

        public ArrayList<PromotionPolicySubVO> getList() {
            return list;
        }

        public void setList(ArrayList<PromotionPolicySubVO> list) {
            this.list = list;
        }
    }
}
