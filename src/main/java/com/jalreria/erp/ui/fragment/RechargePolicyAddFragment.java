/*
 * Builds the add or edit screen for a recharge policy: a name, a set of shops, a time rule and a
 * list of policy content rows, all sent in one save request. When a "policyId" argument is
 * present, onCreateView loads the stored policy, and initInfoData copies its header into the views
 * and into the time strings that the save handler later sends. A WindowManager overlay built in
 * initWindowTime edits the time rule, and the shop grid and name note report back through the
 * base-class callbacks. Rows coming back into onCreateView are merged into mListData by cont_id,
 * with temporary ids for new rows that are cleared just before saving. mHttpType records which
 * request is in flight, so onUploadFinish sends each response to the matching parser.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.RechargePolicyDetailAdapter;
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
import com.jalreria.erp.vo.RechargePolicyMainVO;
import com.jalreria.erp.vo.RechargePolicySubVO;
import com.jalreria.erp.vo.ShopVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the swipe adapter's delete listener, so onRightClick receives the position of a row
 * whose right-hand delete area was tapped.
 */
public class RechargePolicyAddFragment extends BaseHasWindowMoreFragment implements MySwipeAdapter.IOnItemRightClickListener {
    /**
     * Request tags stored in mHttpType before each request and read back in onUploadFinish.
     */
    private final static int HTTP_SAVE = 1;
    private final static int HTTP_GET_GRADE_LISTS = 2;
    private final static int HTTP_GET_POLICY_DETAIL = 3;

    private MyInputButton mTvPolicyName;
    private MyInputButton mTvPolicyShop;
    private MyInputButton mTvPolicyTime;
    private Button mBtnAddPolicy;

    private MySwipeListView mListView;
    private RechargePolicyDetailAdapter mAdapter;

    /**
     * True when the arguments carry a non-empty "policyId". It changes the title, triggers the
     * detail download and adds recharge_id to the save request.
     */
    private boolean mIsEdit = false;
    /**
     * Content rows shown by mAdapter; the adapter is given this same list, so each change here
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<RechargePolicySubVO> mListData=new ArrayList<>();
    private RechargePolicySubVO mPolicySubVo;
    /**
     * mListShop holds every choice ("全部" with key "" first, then one entry per cached shop);
     * mChooseShop holds the current selection and starts with "全部", so the empty-selection check
     * in the save handler passes by default.
     */
    private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListShop = new ArrayList<>();
    /**
     * Temporary cont_id values handed to rows that have no server id yet. The save handler matches
     * against this list to blank those ids again.
     */
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * Next temporary id; it only grows, e.g. 10001, then 10002, so ids within one screen never
     * repeat.
     */
    private int addId = 10001;

    private MyDateView mStartTime;
    private MyDateView mEndTime;
    private MyDateView mUseTime;
    private MyListButton timeFormat;
    private MyListButton timeType;
    private View mViewLine;
    /**
     * Time values in the form sent to the server: "yyyy-MM-dd" for format 1, "MM-dd" for format 2
     * and the day alone for format 3. userTime is used for the fixed type and startTime/endTime
     * for the range type.
     */
    private String startTime;
    private String endTime;
    private String userTime;
    private String policyId;
    /**
     * Comma-joined keys of the chosen shops, sent as "shopid"; set by onAfterChooseMoreGrid or by
     * initInfoData.
     */
    private String shopId;

    //时间选择器对象
    private View mWindowManagerTimeView;
    private WindowManager.LayoutParams mWindowManagerParamsTime;
    private WindowManager mWindowManagerTime;
    private Button mWindowManagerTimeBtnCancel;
    private TextView mWindowManagerTimeTvTitle;
    private TextView mWindowManagerTimeBtnConfrim;
    //按钮标题
    private TextView mBtnTopOther;
    /**
     * Tag of the request last sent; one field serves both requests, so a response is parsed
     * according to whichever request was started most recently.
     */
    private int mHttpType;
    private RechargePolicyMainVO mPolicyMainVo;
    /**
     * Tracks whether mWindowManagerTimeView is attached, so openOrCloseWindowTime pairs each
     * addView with one removeView.
     */
    private boolean mIsWindowMangerTimeShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The policyId assignment sits inside the condition, so policyId is read every time the
        // view is created, even when mView is reused.
        Bundle args = getArguments();
        if (null != args && !TextUtils.isEmpty(policyId = args.getString("policyId"))) {
            mIsEdit = true;
        }
        // mView survives when the user comes back to this fragment, so views, the overlay and the
        // detail request are set up only on the first pass, and mListData keeps its rows.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_recharge_policy_add, container, false);
            initViews();
            initWindowTime();
            initWindowMoreGrid();
            initData();
        }
        // A RechargePolicySubVO may be handed over through getFragmentObj. Clearing it at once
        // stops a later onCreateView pass from merging the same row a second time.
        mPolicySubVo = (RechargePolicySubVO) getFragmentObj();
        if (mPolicySubVo != null) {
            setFragmentObj(null);
            // A row with a cont_id replaces the row that has the same id: the old row is removed
            // and the new one is appended, so an edited row moves to the end of the list. The
            // comparison calls getCont_id() on each list row, so every row in mListData must carry
            // a non-null id.
            if (!TextUtils.isEmpty(mPolicySubVo.getCont_id())) {
                for (int i = 0; i < mListData.size(); i++) {
                    RechargePolicySubVO policySubVo = mListData.get(i);
                    if (policySubVo.getCont_id().equals(mPolicySubVo.getCont_id())) {
                        mListData.remove(policySubVo);
                        break;
                    }
                }
            } else {
                // 新增项使用临时id，保存前清空
                mPolicySubVo.setCont_id(addId + "");
                idList.add(addId++ + "");
            }
            // Both branches end here, so the returned row is always appended; the divider line is
            // then shown only while the list has rows.
            mListData.add(mPolicySubVo);
            mAdapter.notifyDataSetChanged();
            if (mListData.size() > 0) {
                mViewLine.setVisibility(View.VISIBLE);
            } else {
                mViewLine.setVisibility(View.GONE);
            }
        }
        // The base class's onCreateView runs after this fragment's own setup, and the already
        // built mView is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Wires the header fields, the shop choices and the content list. Click handlers open the note
     * window (flag 4), the time overlay, or the shop grid (flag 3), and each flag returns to
     * onAfterChooseNote or onAfterChooseMoreGrid.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvPolicyName = (MyInputButton) mView.findViewById(R.id.tvPolicyName);
        mTvPolicyName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initWindowNote("政策名称", mTvPolicyName.getInputValue(), 4);
            }
        });
        mTvPolicyTime = (MyInputButton) mView.findViewById(R.id.tvPolicyTime);
        mTvPolicyTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowTime();
            }
        });
        BaseSpinnerVO first = new BaseSpinnerVO(0, "全部", "", "");
        mChooseShop.add(first);
        mListShop.add(first);
        // Builds one grid entry per cached shop, using the shop id both as the numeric id (through
        // OtherUtil.parseInt) and as the string key that shopId and initInfoData compare against.
        for (ShopVO shop : mCacheStaticUtil.getShop()) {
            BaseSpinnerVO item = new BaseSpinnerVO(OtherUtil.parseInt(shop.getShop_id()), shop.getShop_name(), shop.getShop_id(), "");
            mListShop.add(item);
        }
        mTvPolicyShop = (MyInputButton) mView.findViewById(R.id.tvPolicyShop);
        mTvPolicyShop.setInputValue("全部");
        mTvPolicyShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setMoreGridData(mListShop, 3);
                setMoreSelectedGridData(mChooseShop);
                openOrCloseWindowMoreGrid("分销门店");

            }
        });
        mBtnAddPolicy = (Button) mView.findViewById(R.id.btnAddPolicy);
        mBtnAddPolicy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", mListData);
                startNewFragment(1372, bundle);
            }
        });
        mViewLine = mView.findViewById(R.id.viewline);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The 50dp delete width is handed to both the list and the adapter, so the swipe distance
        // and the width of the delete area stay the same.
        int deleteWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mListView.setRightViewWidth(deleteWidth);
        mAdapter = new RechargePolicyDetailAdapter(mBaseFragmentActivity, mListData, this, deleteWidth);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                RechargePolicySubVO subVO = (RechargePolicySubVO) adapterView.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", subVO);
                bundle.putSerializable("list", mListData);
                startNewFragment(1372, bundle);
            }
        });
    }

    /**
     * Only edit mode downloads anything; the policy id is appended as a path segment, e.g. "/" +
     * policyId, and the reply arrives in onUploadFinish as HTTP_GET_POLICY_DETAIL.
     */
    private void initData() {
        if (mIsEdit) {
            mHttpType = HTTP_GET_POLICY_DETAIL;
            StringBuffer params = new StringBuffer();
            params.append(File.separator).append(policyId);
            mBaseFragmentActivity.request("", UrlType.PAYCHECK_RECHARGE_POLICY_DETAIL, "请求数据", params);
        }
    }

    /**
     * Copies the downloaded header into the views and the time strings. This runs only after
     * initWindowTime, because it writes to timeType, timeFormat and the date views that method
     * creates.
     */
    private void initInfoData() {
        if (mPolicyMainVo == null) {
            return;
        }
        mTvPolicyName.setInputValue(mPolicyMainVo.getName());
        if (!TextUtils.isEmpty(mPolicyMainVo.getShop_name()) || !TextUtils.isEmpty(mPolicyMainVo.getShop())) {
            mTvPolicyShop.setInputValue(mPolicyMainVo.getShop_name());
        } else {
            mTvPolicyShop.setInputValue("全部门店");
        }
        // The stored shop string is comma-separated keys; each key equal to an entry of mListShop
        // adds that entry to mChooseShop, e.g. "3,7" selects the shops keyed "3" and "7".
        String[] shopids = TextUtils.isEmpty(mPolicyMainVo.getShop()) ? new String[0] : mPolicyMainVo.getShop().split(",");
        for (BaseSpinnerVO item : mListShop) {
            for (int i = 0; i < shopids.length; i++) {
                if (shopids[i].equals(item.getKey())) {
                    mChooseShop.add(item);
                }
            }
        }
        shopId = mPolicyMainVo.getShop();
        timeType.setInputId(mPolicyMainVo.gettRange());
        timeFormat.setInputId(mPolicyMainVo.gettMode());
        // Range "0" means one fixed time, shown in mUseTime; any other value shows the start and
        // end pair. This repeats the timeType listener because setInputId may not fire onSelected.
        if ("0".equals(mPolicyMainVo.gettRange())) {
            mUseTime.setVisibility(View.VISIBLE);
            mStartTime.setVisibility(View.GONE);
            mEndTime.setVisibility(View.GONE);
        } else {
            mUseTime.setVisibility(View.GONE);
            mStartTime.setVisibility(View.VISIBLE);
            mEndTime.setVisibility(View.VISIBLE);
        }
        // The strings built here have the same form as the strings the date listeners produce, so
        // a save without any time change sends the loaded values back as they were. For mode 2,
        // for example, month "03" and day "05" become userTime "03-05", shown as "每年03月05日".
        if ("0".equals(mPolicyMainVo.gettRange())) {
            if ("1".equals(mPolicyMainVo.gettMode())) {
                mUseTime.setInputValue(mPolicyMainVo.gettYearStart()+"年"+mPolicyMainVo.gettMonthStart()+"月"+mPolicyMainVo.gettDayStart()+"日");
                mTvPolicyTime.setInputValue(mPolicyMainVo.gettYearStart()+"年"+mPolicyMainVo.gettMonthStart()+"月"+mPolicyMainVo.gettDayStart()+"日");
                userTime = mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart();
            } else if ("2".equals(mPolicyMainVo.gettMode())) {
                mUseTime.setInputValue("每年"+mPolicyMainVo.gettMonthStart()+"月"+mPolicyMainVo.gettDayStart()+"日");
                mTvPolicyTime.setInputValue("每年"+mPolicyMainVo.gettMonthStart()+"月"+mPolicyMainVo.gettDayStart()+"日");
                userTime = mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart();
            } else if ("3".equals(mPolicyMainVo.gettMode())) {
                mUseTime.setInputValue("每月"+mPolicyMainVo.gettDayStart()+"日");
                mTvPolicyTime.setInputValue("每月"+mPolicyMainVo.gettDayStart()+"日");
                userTime = mPolicyMainVo.gettDayStart();
            }
        } else {
            // For a range, the display text joins start and end with " - ", while startTime and
            // endTime keep the separate server forms.
            if ("1".equals(mPolicyMainVo.gettMode())) {
                mStartTime.setInputValue(mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart());
                mEndTime.setInputValue(mPolicyMainVo.gettYearEnd() + "-" + mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd());
                mTvPolicyTime.setInputValue(mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart() + " - " + mPolicyMainVo.gettYearEnd() + "-" + mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd());
                startTime = mPolicyMainVo.gettYearStart() + "-" + mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart();
                endTime = mPolicyMainVo.gettYearEnd() + "-" + mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd();
            } else if ("2".equals(mPolicyMainVo.gettMode())) {
                mStartTime.setInputValue("每年" + mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart());
                mEndTime.setInputValue("每年" + mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd());
                mTvPolicyTime.setInputValue("每年"+mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart() + " - " + mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd());
                startTime = mPolicyMainVo.gettMonthStart() + "-" + mPolicyMainVo.gettDayStart();
                endTime = mPolicyMainVo.gettMonthEnd() + "-" + mPolicyMainVo.gettDayEnd();
            } else if ("3".equals(mPolicyMainVo.gettMode())) {
                mStartTime.setInputValue("每月" + mPolicyMainVo.gettDayStart());
                mEndTime.setInputValue("每月" + mPolicyMainVo.gettDayEnd());
                mTvPolicyTime.setInputValue("每月"+mPolicyMainVo.gettDayStart() + " - " + mPolicyMainVo.gettDayEnd());
                startTime = mPolicyMainVo.gettDayStart();
                endTime = mPolicyMainVo.gettDayEnd();
            }
        }
    }

    /**
     * Builds the time overlay once. It is a free view shown through WindowManager, not part of the
     * fragment layout, so it is attached and detached only by openOrCloseWindowTime. It copies the
     * fullscreen flag when the activity is fullscreen.
     */
    private void initWindowTime() {
        mWindowManagerTime = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsTime = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsTime.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsTime.format = PixelFormat.RGBA_8888;
        LayoutInflater layoutInflater = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerTimeView = layoutInflater.inflate(R.layout.fragment_window_policy_time, null);
        mWindowManagerTimeBtnCancel = (Button) mWindowManagerTimeView.findViewById(R.id.btnTopBack);
        mWindowManagerTimeBtnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowTime();
            }
        });
        // The back area and the cancel button both just toggle the overlay closed, leaving any
        // values already picked in the date views.
        mWindowManagerTimeView.findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowTime();
            }
        });
        mWindowManagerTimeTvTitle = (TextView) mWindowManagerTimeView.findViewById(R.id.tvTitle);
        mWindowManagerTimeTvTitle.setText("作用时间");
        mWindowManagerTimeBtnConfrim = (TextView) mWindowManagerTimeView.findViewById(R.id.btnTopOther);
        mWindowManagerTimeBtnConfrim.setText("保存");
        mWindowManagerTimeBtnConfrim.setVisibility(View.VISIBLE);
        // Checks that the fields shown for the current type are filled, stops with a dialog if one
        // is empty, and otherwise writes a summary into mTvPolicyTime and closes the overlay.
        // timeType and the date views are assigned further down in this method, but they are set
        // before any click can happen.
        mWindowManagerTimeBtnConfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(timeType.getInputValue().getKey())) {
                    mUseTime.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(mUseTime.getInputValue())) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "请选择作用时间", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(mStartTime.getInputValue())) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "请选择开始时间", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                        return;
                    }
                    if (TextUtils.isEmpty(mEndTime.getInputValue())) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "请选择结束时间", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                        return;
                    }
                }
                // For the fixed type, mUseTime's text already carries its format prefix ("每年",
                // "每月"), so every format copies it unchanged.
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
                        // substring(2) drops the two-character "每年" or "每月" prefix from the end
                        // value so it is not repeated after "至", e.g. "每年03-01" + "至" + "06-30".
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

        // The keys are what the save request sends as "trange" ("0" fixed, "1" range) and
        // "tformat" ("1" to "3"), and what initInfoData compares the downloaded values against.
        ArrayList<BaseSpinnerVO> timeFrequencyList = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO vo1 = new BaseSpinnerVO();
        vo1.setKey("0");
        vo1.setName("固定");
        timeFrequencyList.add(vo1);
        BaseSpinnerVO vo2 = new BaseSpinnerVO();
        vo2.setKey("1");
        vo2.setName("范围");
        timeFrequencyList.add(vo2);
        ArrayList<BaseSpinnerVO> timeFormatList = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO vo3 = new BaseSpinnerVO();
        vo3.setKey("1");
        vo3.setName("xxxx年xx月xx日");
        timeFormatList.add(vo3);
        BaseSpinnerVO vo4 = new BaseSpinnerVO();
        vo4.setKey("2");
        vo4.setName("xx月xx日");
        timeFormatList.add(vo4);
        BaseSpinnerVO vo5 = new BaseSpinnerVO();
        vo5.setKey("3");
        vo5.setName("xx日");
        timeFormatList.add(vo5);
        timeType.setData(timeFrequencyList);
        timeFormat.setData(timeFormatList);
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
        // Changing the format clears every date field, because text already picked was built for
        // the previous format and would show the wrong prefix.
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
            public void onSelected(String value) {
                String year = value.substring(0, 4);
                String month = value.substring(5, 7);
                String day = value.substring(8, value.length());
                LogUtil.printGlobalLog(" " + year + " " + month + " " + day);
                if ("1".equals(timeFormat.getInputValue().getKey())) {
                    mUseTime.setInputValue(year+"年"+month+"月"+day+"日");
                    userTime = value;
                } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                    mUseTime.setInputValue("每年"+month+"月"+day+"日");
                    userTime = month + "-" + day;
                } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                    mUseTime.setInputValue("每月"+day+"日");
                    userTime = day;
                }
            }
        });
        mStartTime = (MyDateView) mWindowManagerTimeView.findViewById(R.id.startTime);
        mStartTime.setMyDateViewListener(new MyDateView.MyDateViewListener() {
            @Override
            public void onSelected(String value) {
                // Format 1 keeps the whole value; format 2 keeps everything from index 5 (month
                // and day); format 3 keeps everything from index 8 (the day). The stored text gets
                // "每年" or "每月" in front.
                if ("1".equals(timeFormat.getInputValue().getKey())) {
                    mStartTime.setInputValue(value);
                    startTime = value;
                } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                    mStartTime.setInputValue("每年" + value.substring(5, value.length()));
                    startTime = value.substring(5, value.length());
                } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                    mStartTime.setInputValue("每月" + value.substring(8, value.length()));
                    startTime = value.substring(8, value.length());
                }
            }
        });
        mEndTime = (MyDateView) mWindowManagerTimeView.findViewById(R.id.endTime);
        mEndTime.setMyDateViewListener(new MyDateView.MyDateViewListener() {
            @Override
            public void onSelected(String value) {
                if ("1".equals(timeFormat.getInputValue().getKey())) {
                    mEndTime.setInputValue(value);
                    endTime = value;
                } else if ("2".equals(timeFormat.getInputValue().getKey())) {
                    mEndTime.setInputValue("每年" + value.substring(5, value.length()));
                    endTime = value.substring(5, value.length());
                } else if ("3".equals(timeFormat.getInputValue().getKey())) {
                    mEndTime.setInputValue("每月" + value.substring(8, value.length()));
                    endTime = value.substring(8, value.length());
                }
            }
        });
    }

    /**
     * The soft keyboard is hidden first so it does not stay over the overlay. The flag flips only
     * when a WindowManager exists, so the flag and the attached state change together.
     */
    private void openOrCloseWindowTime() {
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerTimeView);
        if (null != mWindowManagerTime) {
            if (mIsWindowMangerTimeShow) {
                mWindowManagerTime.removeView(mWindowManagerTimeView);
            } else {
                mWindowManagerTime.addView(mWindowManagerTimeView, mWindowManagerParamsTime);
            }
            mIsWindowMangerTimeShow = !mIsWindowMangerTimeShow;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The save button is shown only if the user holds permission 528; a fresh listener is
        // attached on each resume.
        if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(528)) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in this order (name, shops, content rows), and the first failure
                    // shows a prompt and stops the save.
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
                    // Temporary ids are blanked so new rows reach the server with an empty
                    // cont_id, while stored rows keep their real ids; httpSave puts new temporary
                    // ids back if the save fails.
                    for (RechargePolicySubVO policySubVO : mListData) {
                        for (String id : idList) {
                            if (policySubVO.getCont_id().equals(id)) {
                                policySubVO.setCont_id("");
                            }
                        }
                    }
                    mHttpType = HTTP_SAVE;
                    // The request holds "body" (name, trange, tformat, shopid and either time or
                    // startime/endtime, chosen by the type key), the full "list" of rows, and
                    // "recharge_id" only when editing an existing policy.
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    HashMap<String, Object> policy = new HashMap<String, Object>();
                    policy.put("name", mTvPolicyName.getInputValue());
                    policy.put("trange", timeType.getInputValue().getKey());
                    policy.put("tformat", timeFormat.getInputValue().getKey());
                    if ("0".equals(timeType.getInputValue().getKey())) {
                        policy.put("time", userTime);
                    } else {
                        policy.put("startime", startTime);
                        policy.put("endtime", endTime);
                    }
                    policy.put("shopid", shopId);

                    if (mIsEdit) {
                        params.put("recharge_id", policyId);
                    }
                    params.put("body", policy);
                    params.put("list", mListData);
                    mBaseFragmentActivity.request(params, UrlType.PAYCHECK_RECHARGE_POLICY_SAVE, "数据保存中...");
                }
            });
        }
    }

    @Override
    protected String getName() {
        if (!mIsEdit) {
            return "新增充值政策";
        } else {
            return "编辑充值政策";
        }
    }

    @Override
    public void onUploadFinish(String json) {
        // Any other tag value leaves the response unhandled.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(json);
                break;
            case HTTP_GET_POLICY_DETAIL:
                httpDownDetailFinish(json);
                break;
        }
    }

    /**
     * Reads the reply as a generic map. A true "state" closes the fragment. Otherwise every row
     * whose cont_id is empty gets a new temporary id, because onCreateView finds an edited row by
     * its cont_id, and a blank id would make a re-edited row be appended as a second copy. The
     * cast of "state" expects the reply to contain a boolean there.
     */
    private void httpSave(String json) {
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean isSuccess = (boolean) result.get("state");
        if (isSuccess) {
            closeFragment();
        } else {
            for (RechargePolicySubVO policySubVO : mListData) {
                if (TextUtils.isEmpty(policySubVO.getCont_id())) {
                    policySubVO.setCont_id(addId + "");
                    idList.add(addId++ + "");
                }
            }
            // Shows the server's "msg", or "保存失败" when the message is missing or empty.
            String msg = (String) result.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Replaces the rows with the downloaded list, skipping null entries, then fills the header.
     * The divider line and adapter are refreshed only when a list is present in the reply.
     */
    private void httpDownDetailFinish(String json) {
        policyInfoVo responseVO = JsonUtils.fromJson(json, policyInfoVo.class);
        mListData.clear();
        if (responseVO != null) {
            mPolicyMainVo = responseVO.getBody();
            if (responseVO.getList() != null) {
                for (RechargePolicySubVO policySubVo : responseVO.getList()) {
                    if (policySubVo == null)
                        continue;
                    mListData.add(policySubVo);
                }
                mAdapter.notifyDataSetChanged();
                if (mListData.size() > 0) {
                    mViewLine.setVisibility(View.VISIBLE);
                } else {
                    mViewLine.setVisibility(View.GONE);
                }
            }
            if (mPolicyMainVo != null) {
                initInfoData();
            }
        }
    }

    /**
     * Gson target for the detail reply, with the header under "body" and the content rows under
     * "list".
     */
    private class policyInfoVo {
        private RechargePolicyMainVO body;
        private ArrayList<RechargePolicySubVO> list;

        public RechargePolicyMainVO getBody() {
            return body;
        }

        public void setBody(RechargePolicyMainVO body) {
            this.body = body;
        }

        public ArrayList<RechargePolicySubVO> getList() {
            return list;
        }

        public void setList(ArrayList<RechargePolicySubVO> list) {
            this.list = list;
        }
    }

    /**
     * Flag 4 is the one passed by the name field's initWindowNote call.
     */
    @Override
    protected void onAfterChooseNote(String value, int noteFlag) {
        switch (noteFlag) {
            case 4:
                mTvPolicyName.setInputValue(value);
                break;
        }
    }

    /**
     * Flag 3 is the shop grid opened in initViews. The chosen names and keys are comma-joined and
     * the trailing comma is cut off: keys "3" and "7" give shopId "3,7", and "全部" alone gives the
     * name "全部" and an empty shopId.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int moreFlag) {
        switch (moreFlag) {
            case 3:
                mChooseShop.clear();
                mChooseShop.addAll(list);
                String result = "";
                shopId = "";
                for (BaseSpinnerVO shop : mChooseShop) {
                    result += shop.getName() + ",";
                    shopId += shop.getKey() + ",";
                }
                if (!TextUtils.isEmpty(result)) {
                    result = result.substring(0, result.length() - 1);
                    shopId = shopId.substring(0, shopId.length() - 1);
                }

                mTvPolicyShop.setInputValue(result);
                break;
        }
    }

    /**
     * Removes the swiped row without any request; the deletion takes effect when the whole list is
     * sent on save.
     */
    @Override
    public void onRightClick(View view, int position) {
        mListData.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mListData.size() > 0) {
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mViewLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getAction() {
        return 1382;
    }
}
