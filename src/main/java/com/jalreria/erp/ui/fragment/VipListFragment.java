/*
 * Shows a searchable, pageable list of members, offers overlay windows for building filter
 * conditions, and sends list, summary, delete and lookup requests through the hosting activity.
 * Each request first stores a code in mHttpType and then calls mBaseFragmentActivity.request, and
 * onUploadFinish routes the response on that one field, so requests must run one at a time;
 * isRequest blocks most taps until a response or error arrives. On each resume a chain runs: base
 * data, then the grade list, then the first list page (when authorized), then the summary totals.
 * The filter windows are separate views added to and removed from the WindowManager, each tracked
 * by its own boolean, and the values chosen in them live in fields that queryCondition reads when
 * it builds the request parameters. Row callbacks from VipListAdapter drive the phone, SMS and
 * delete actions.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.VipListAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerGridMoreAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListAddressButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipGradeVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员信息
 */
public class VipListFragment extends BaseHasWindowMoreFragment implements VipListAdapter.IVIPDetailAdapterListener {
    /**
     * Rows behind mAdapter, which holds this same list object, so edits here show after
     * notifyDataSetChanged. A first-page load clears it and load-more appends to it, and its size
     * is the next page's start offset: with 40 rows loaded, load-more sends start=40.
     */
    private ArrayList<VipVO> mListData = new ArrayList<>();
    private VipListAdapter mAdapter; // adapter

    /**
     * Summary fields filled by httpListCount from the HTTP_LIST_COUNT response: member count with
     * the suffix 位 and total integral with the suffix 分.
     */
    private MyTitleTextView mTvPosition;
    private MyTitleTextView mTvIntegral;

    private Button mBtnMaterial;
    private Button mBtnStyle;

    /**
     * Top-bar buttons owned by the host activity; onResume gives them their labels and click
     * handlers on every resume.
     */
    private TextView rightButton;
    private TextView rightButton2;
    private MySwipeListView mListView;
    private EditText mTvAccount;
    private Button mTvReset;

    /**
     * Occupation and age options built in httpBaseData, each led by a 全部 entry with an empty key.
     * The pickers receive shallow clones, so they get their own list object but share the entries,
     * and the reset button clears the select flag on these shared entries.
     */
    private ArrayList<BaseSpinnerVO> mListOccupation = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListAge = new ArrayList<>();

    private PullToRefreshLayout ptrl;

    private boolean mIsSearch = false;

    /**
     * Request type codes kept in mHttpType so onUploadFinish can route each response to its
     * handler; they only need to differ from one another.
     */
    private static final int HTTP_LIST = 33;
    private static final int HTTP_DELETE = 34;
    private static final int HTTP_LIST_MORE = 35;
    private static final int HTTP_GET_BASE_DATA = 133;
    private static final int HTTP_AREA_COUNTRIES = 99;
    private static final int HTTP_SHOP_EMPLOYEE = 68;
    private static final int HTTP_DOWN_VIPGRADE = 150;
    private static final int HTTP_DATA_VARIETY = 71;
    private static final int HTTP_DATA_MATERIAL = 86;
    /**
     * Marks the summary request that queryCondition sends with summary=Y after each first-page
     * load.
     */
    private static final int HTTP_LIST_COUNT = 273;// 搜索合计

    /**
     * The shop list is built once in initWindow. The employee list is also built there from cached
     * data and is rebuilt by httpShopEmployee after a shop is chosen.
     */
    ArrayList<BaseSpinnerVO> shopSpinnerList = new ArrayList<>(); // 门店下拉列表
    ArrayList<BaseSpinnerVO> empSpinnerList = new ArrayList<>(); // 员工下拉列表

    /**
     * Type of the request now in flight. Only one value is held, so a second request started
     * before the first answers would make the first response go to the wrong handler.
     */
    private int mHttpType;

    private MyInputButton mSpinnerShop;
    private MyInputButton mEmployee;
    private MyInputButton mSpinnerJob;
    private MyInputButton mSpinnerAgeGrades;

    private MyListButton mTvSex;
    private MyListAddressButton mObjectSpinnerAddress;
    private MyListButton mTvRoad;

    private MyInputButton mSpinnerGrade;

    private MyInputButton spinnerJoiningDate;
    private MyInputButton spinnerConsumptionDate;
    private MyInputButton spinnerConsumptionNumber;
    private MyInputButton spinnerIntegralBalance;

    private MyInputButton mSpinnerPreference;

    /**
     * True from the moment a request is sent until onUploadFinish or an error callback clears it.
     * Most click handlers return at once while it is set, and pull-to-refresh skips its query.
     */
    private boolean isRequest = false;

    /**
     * Whether the main filter view is attached to the WindowManager; openOrCloseWindow flips it
     * after each add or remove.
     */
    private boolean mIsWMShow = false;

    /**
     * Becomes true once both preference lists have loaded, so later taps on the preference field
     * only toggle the window and do not request the lists again.
     */
    private boolean mIsPreference = false;
    /**
     * Chooses which pair the shared range window writes on confirm: true for consumption count
     * (miniNumber/maxNumber), false for integral (miniIntegral/maxIntegral).
     */
    private boolean mIsNumber = false;
    /**
     * Chooses which pair the shared date window writes on confirm: true for joining dates, false
     * for consumption dates.
     */
    private boolean mIsJoining = false;

    /**
     * Date range bounds sent as s_sale/e_sale and s_create/e_create. They stay null until the date
     * window confirms, and the reset button sets them to empty strings.
     */
    private String startConsumptionDate;
    private String endConsumptionDate;
    private String startJoiningDate;
    private String endJoiningDate;

    /**
     * Entries chosen in the shop, employee, age, occupation and grade pickers. Each starts as a
     * fresh BaseSpinnerVO and is replaced by a picker callback or by reset; queryCondition sends
     * their keys.
     */
    private BaseSpinnerVO shopSpinnerVO = new BaseSpinnerVO();
    private BaseSpinnerVO empSpinnerVO = new BaseSpinnerVO();
    private BaseSpinnerVO ageSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO occuptionSpinnerVo = new BaseSpinnerVO();

    private BaseSpinnerVO gradeSpinnerVO = new BaseSpinnerVO();
    private ArrayList<BaseSpinnerVO> gradeSpinnerList = new ArrayList<>();

    /**
     * Row chosen in the delete dialog, held until the delete response arrives so that
     * httpDeleteFinish knows which row to remove.
     */
    private VipVO mDeleteVO;

    /**
     * Builds the layout and every overlay window only while mView is null. A later call reuses the
     * cached view, which keeps listeners from being attached twice and keeps initWindow from
     * appending its shop and employee entries a second time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isSearch argument is read again on every call, even when the view is reused.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsSearch = bundle.getBoolean("isSearch", false);
        }

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_list, container, false);

            // initViews runs first so the list, account field and refresh layout exist before the
            // window handlers that refer to them are built.
            initViews();
            initWindow(); // 初始化 查询更多
            initWindowPreference(); // 偏好
            initWindowEditText(); // 范围
            initWindowInput(); // 日期
            initWindowGrid(); // 门店 员工 等级
            initWindowMore(); // 下拉列表选择
        }

        // The superclass is called after mView is ready and the cached view is returned, whether
        // it was just inflated or reused.
        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    private void initViews() {
        mTvPosition = mView.findViewById(R.id.tvPosition);
        mTvIntegral = mView.findViewById(R.id.tvIntegral);

        // The top buttons come from the host activity and not from this layout; they may be null,
        // which onResume checks before wiring them.
        rightButton = mBaseFragmentActivity.getTopOtherButton();
        rightButton2 = mBaseFragmentActivity.getTopOtherButton2();
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The swipe area on the right of each row is 50dp, converted to pixels for the current
        // screen density.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mTvAccount = mView.findViewById(R.id.tvAccount);
        mTvAccount.setHintTextColor(Color.parseColor("#b9b5b6"));

        mTvAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the account query on the keyboard's search action, or on a hardware Enter
                // key when the key is released; the null check is needed because soft keyboards
                // can pass no KeyEvent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    query();
                }
                // Always returns true, so the editor consumes every action, including those that
                // do not start a query.
                return true;
            }
        });

        // The fragment passes itself as the row listener, so the phone, SMS and delete taps come
        // back to onItemPhone, onItemSMS and onItemRight.
        mAdapter = new VipListAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        mAdapter.setListView(mListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyboard is hidden before the detail screen opens, so it does not stay over
                // the new fragment.
                mBaseFragmentActivity.hideSoftInputWindow(mListView);

                VipVO vo = (VipVO) parent.getItemAtPosition(position);
                Bundle b = new Bundle();
                b.putSerializable("obj", vo);

                // The tapped member goes into the bundle under "obj" for the fragment opened with
                // code 625.
                startNewFragment(625, b);
            }
        });

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // 设置下拉刷新和上拉加载事件监听
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // The Handler created with no looper argument binds to the calling thread's looper,
            // and a zero delay runs the body on the next pass of that loop. If a request is in
            // flight, no query is sent, but the refresh indicator is still finished with SUCCEED.
            @SuppressLint("HandlerLeak")
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (!isRequest) {
                            queryCondition(false, false);
                        }
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (!isRequest) {
                            queryCondition(true, false);
                        }
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
    }

    /**
     * Title bar views of the main filter window, bound in initWindow.
     */
    private TextView mWMBtnBack; // 标题-返回键
    private TextView mWMBtnTitle; // 标题
    private TextView mWMBtnConfrim; // 确认查询按钮

    @Override
    public void onResume() {
        // The top buttons are relabelled and rewired on every resume, because the host activity
        // shares them with other fragments.
        super.onResume();

        if (rightButton2 != null) {
            mBaseFragmentActivity.setTopOtherButton2Value("查询");
            rightButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRequest) {
                        return;
                    }

                    openOrCloseWindow();
                }
            });
        }

        if (rightButton != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRequest) {
                        return;
                    }
                    startNewFragment(624); // 新增客户
                }
            });
        }

        // Starts the resume chain. The base-data response goes to httpBaseData, which requests the
        // grade list, which may start the first list query. Because this runs on every resume,
        // coming back to the fragment reloads all of them.
        isRequest = true;
        mHttpType = HTTP_GET_BASE_DATA;
        mBaseFragmentActivity.request("", UrlType.MEMBER_BASE_DATA, "");
    }

    @Override
    public void onUploadFinishError() {
        super.onUploadFinishError();
        // Clearing the flag unblocks the UI after a failed request. The chain stops here, because
        // the next step is only sent from the success handlers.
        isRequest = false;
    }

    @Override
    public void onUploadFinishError(String wrong, int errorCode) {
        super.onUploadFinishError(wrong, errorCode);
        isRequest = false;
    }


    @Override
    public void onUploadFinish(String url) {
        // The flag is cleared before dispatch, so a handler that starts the next request in the
        // chain can set it again.
        isRequest = false;

        // A type that matches no case is ignored, and its response is dropped.
        switch (mHttpType) {
            case HTTP_LIST: // 列表
                httpListFinish(url);
                break;

            case HTTP_LIST_MORE: // 加载更多
                httpListFinishMore(url);
                break;

            case HTTP_DELETE: // 删除
                httpDeleteFinish(url);
                break;
            case HTTP_GET_BASE_DATA: // 基础数据
                httpBaseData(url);
                break;
            case HTTP_AREA_COUNTRIES: // 乡镇
                httpAreaCountries(url);
                break;
            case HTTP_SHOP_EMPLOYEE: // 门店员工
                httpShopEmployee(url);
                break;
            case HTTP_DOWN_VIPGRADE: // 客户等级
                httpDownVipGradeFinish(url);
                break;
            case HTTP_DATA_VARIETY: // 获取偏好花式
                httpGetVariety(url);
                break;
            case HTTP_DATA_MATERIAL: // 获取偏好品类
                httpGetMaterial(url);
                break;
            case HTTP_LIST_COUNT: // 合计
                httpListCount(url);
                break;
        }
    }

    /**
     * Parses the summary response into listCount. On a parse failure nothing is changed and the
     * previous totals stay on screen.
     */
    private void httpListCount(String url) {
        listCount result = JsonUtils.fromJson(url, listCount.class);

        if (result != null) {
            // The getters pass the raw strings through OtherUtil.formatDoubleKeep0, and
            // formatNullToZero is applied before the unit suffix is added.
            mTvPosition.setInputValue(OtherUtil.formatNullToZero(result.getCount()) + "位");
            mTvIntegral.setInputValue(OtherUtil.formatNullToZero(result.getIntegral()) + "分");
        }
    }

    /**
     * First step of loading the preference lists. Each material becomes a spinner entry keyed by
     * material id, and it is preselected when its id appears in the comma-joined
     * preferenceMaterialId.
     */
    private void httpGetMaterial(String url) { // 获取偏好品类
        List<GoodsQualityVO> result = JsonUtils.fromJson(url, new TypeToken<List<GoodsQualityVO>>() {
        }.getType());

        if (result != null) {
            for (GoodsQualityVO vo : result) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, vo.getMaterial_name(), vo.getMaterial_id(), "");
                // Example: with preferenceMaterialId "3,7", the split gives ["3","7"], and the
                // entry whose key is "7" is marked selected.
                if (!TextUtils.isEmpty(preferenceMaterialId)) {
                    String[] split = preferenceMaterialId.split(",");
                    for (String s : split) {
                        if (baseSpinnerVO.getKey().equals(s)) {
                            baseSpinnerVO.setSelect(true);
                        }
                    }
                }

                // Entries are appended to mWMListData1 without clearing it; the preference tap
                // only requests this data while mIsPreference is false.
                mWMListData1.add(baseSpinnerVO);
            }

            if (mAdapter1 != null) {
                mAdapter1.notifyDataSetChanged();
            }
        }

        // The style list is requested next, whatever the material result was, and its response
        // goes to httpGetVariety.
        isRequest = true;
        mHttpType = HTTP_DATA_VARIETY;
        mBaseFragmentActivity.request("", UrlType.GET_PREFER_VARIETY, "数据加载中");
    }

    /**
     * Second step of loading the preferences. It builds the style entries in mWMListData2 and
     * preselects them by preferenceStyleId in the same way as the materials.
     */
    private void httpGetVariety(String url) { // 获取偏好花式
        List<GoodsStyleVO> result = JsonUtils.fromJson(url, new TypeToken<List<GoodsStyleVO>>() {
        }.getType());

        if (result != null) {
            for (GoodsStyleVO vo : result) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, vo.getVariety_name(), vo.getVariety_id(), "");

                if (!TextUtils.isEmpty(preferenceStyleId)) {
                    String[] split = preferenceStyleId.split(",");
                    for (String s : split) {
                        if (baseSpinnerVO.getKey().equals(s)) {
                            baseSpinnerVO.setSelect(true);
                        }
                    }
                }

                mWMListData2.add(baseSpinnerVO);
            }

            if (mAdapter2 != null) {
                mAdapter2.notifyDataSetChanged();
            }
        }

        // The preference window opens only after both lists are loaded, so the first tap shows
        // complete data.
        openOrCloseWindowPreference();

        // From now on, a tap on the preference field only toggles the window.
        mIsPreference = true;
    }

    /**
     * Gson target for township rows; the shown code only uses the name.
     */
    private class AreaCountries {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Fills the township picker after a province, city and district are chosen. A parse failure
     * leaves the previous options in place.
     */
    private void httpAreaCountries(String url) { // 乡镇
        ArrayList<AreaCountries> areaCountriesArrayList = JsonUtils.fromJson(url, new TypeToken<List<AreaCountries>>() {
        }.getType());

        if (areaCountriesArrayList != null) {
            ArrayList<BaseSpinnerVO> list = new ArrayList<>();
            // The leading 全部 entry has an empty key, so choosing it sends an empty country filter.
            list.add(new BaseSpinnerVO(0, "全部", "", ""));

            for (AreaCountries vo : areaCountriesArrayList) {
                // The township name serves as both label and key, so the country parameter carries
                // the name and not the id.
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, vo.getName(), vo.getName(), "");
                list.add(baseSpinnerVO);
            }

            mTvRoad.setData(list);
        }
    }

    /**
     * Rebuilds the grade list from scratch, because it runs on every resume; the leading 全部 entry
     * is marked selected and has an empty key.
     */
    private void httpDownVipGradeFinish(String url) {
        List<VipGradeVO> addressVO = JsonUtils.fromJson(url, new TypeToken<List<VipGradeVO>>() {
        }.getType());

        gradeSpinnerList.clear();

        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("");
        baseSpinnerVO.setName("全部");
        baseSpinnerVO.setSelect(true);

        gradeSpinnerList.add(baseSpinnerVO);

        if (addressVO != null) {
            for (VipGradeVO vo : addressVO) {
                BaseSpinnerVO po = new BaseSpinnerVO();
                po.setKey(vo.getTypeId());
                po.setName(vo.getTypeName());
                gradeSpinnerList.add(po);
            }
        }

        // The chain goes on to the first list query only when the cached authorization check for
        // code 417 passes. Otherwise the list stays as it was until the user searches or
        // refreshes.
        if (CacheStaticUtil.getInstall().hasAuthorize(417)) {
            queryCondition(false, false);
        }
    }

    /**
     * Builds one list or summary request. isSearch wins over isLoadMore: the summary request sends
     * summary=Y and no start, load-more sends the current row count, and a plain query sends
     * start=0.
     */
    private void queryCondition(boolean isLoadMore, boolean isSearch) {
        HashMap<String, Object> hashMap = new HashMap<>();

        isRequest = true;
        if (isSearch) {
            mHttpType = HTTP_LIST_COUNT;
            hashMap.put("summary", "Y");
        } else if (isLoadMore) {
            mHttpType = HTTP_LIST_MORE;
            hashMap.put("start", mListData.size() + "");
        } else {
            mHttpType = HTTP_LIST;
            hashMap.put("start", "0");
        }

        // With an empty account field, every filter is sent and the path suffix is empty. With
        // text in it, only the mode parameters go in the map and the text becomes the path suffix.
        if (TextUtils.isEmpty(mTvAccount.getText().toString())) {
            hashMap.put("s_sale", startConsumptionDate);
            hashMap.put("e_sale", endConsumptionDate);
            hashMap.put("s_create", startJoiningDate);
            hashMap.put("e_create", endJoiningDate);
            // Range values are sent as typed: null before the range window first confirms, empty
            // after a reset.
            hashMap.put("s_itg", miniIntegral);
            hashMap.put("e_itg", maxIntegral);
            hashMap.put("s_count", miniNumber);
            hashMap.put("e_count", maxNumber);

            // The township picker may have nothing chosen yet, in which case country is left out.
            if (mTvRoad.getInputValue() != null) {
                hashMap.put("country", mTvRoad.getInputValue().getKey());
            }
            hashMap.put("sex", mTvSex.getInputValue().getKey());
            if (occuptionSpinnerVo != null) {
                hashMap.put("work", occuptionSpinnerVo.getKey());
            }
            if (shopSpinnerVO != null) {
                hashMap.put("shopId", shopSpinnerVO.getKey());
            }
            if (empSpinnerVO != null) {
                hashMap.put("userId", empSpinnerVO.getKey());
            }
            if (ageSpinnerVo != null) {
                hashMap.put("age", ageSpinnerVo.getKey());
            }
            hashMap.put("fav_material", preferenceMaterialId);
            hashMap.put("fav_variety", preferenceStyleId);
            // An address id of 0 means that level was not chosen and is sent as an empty string.
            // For example, province 12 with no city sends province=12, city="" and district="".
            hashMap.put("province", mObjectSpinnerAddress.getProvinceValue().getId() == 0 ? "" : mObjectSpinnerAddress.getProvinceValue().getId());
            hashMap.put("city", mObjectSpinnerAddress.getCityValue().getId() == 0 ? "" : mObjectSpinnerAddress.getCityValue().getId());
            hashMap.put("district", mObjectSpinnerAddress.getDistrictValue().getId() == 0 ? "" : mObjectSpinnerAddress.getDistrictValue().getId());
            if (gradeSpinnerVO != null) {
                hashMap.put("type", gradeSpinnerVO.getKey());
            }

            // The suffix is the separator followed by an empty string, so the URL ends in the
            // separator with no account segment.
            StringBuffer append = new StringBuffer().append(File.separator).append("");
            mBaseFragmentActivity.request(hashMap, UrlType.VIP_LIST_QUERY, "会员信息查询中...", append);
        } else {
            // Example: an account field of "13800" gives the suffix "/13800", because
            // File.separator is "/" on Android.
            StringBuffer append = new StringBuffer().append(File.separator).append(mTvAccount.getText().toString());
            mBaseFragmentActivity.request(hashMap, UrlType.VIP_LIST_QUERY, "会员信息查询中...", append);
        }
    }

    /**
     * Rebuilds the employee picker for the chosen shop. Even when parsing fails, the list still
     * holds the leading 全部员工 entry with an empty key.
     */
    private void httpShopEmployee(String url) {
        empSpinnerList.clear();
        List<EmployeeVO> employeeVOList = JsonUtils.fromJson(url, new TypeToken<List<EmployeeVO>>() {
        }.getType());

        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("");
        baseSpinnerVO.setName("全部员工");
        empSpinnerList.add(baseSpinnerVO);

        if (employeeVOList != null) {
            for (EmployeeVO vo : employeeVOList) {
                BaseSpinnerVO po = new BaseSpinnerVO();
                po.setKey(vo.getUser_id());
                po.setName(vo.getUser_name());
                empSpinnerList.add(po);
            }
        }
    }

    /**
     * 列表数据
     */
    private void httpListFinish(String url) {
        // Handles a first-page response: the rows replace the list, and a page of 20 or more rows
        // turns on pull-up loading. For example, 20 rows enable load-more and 12 rows disable it.
        List<VipVO> vips = JsonUtils.fromJson(url, new TypeToken<List<VipVO>>() {
        }.getType());

        mListData.clear();
        if (vips != null) {
            mListData.addAll(vips);
            if (vips.size() >= 20) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        } else {
            // A null parse result leaves the list empty and shows a toast. The pull-up setting is
            // left as it was.
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }

        mAdapter.notifyDataSetChanged();
        mBaseFragmentActivity.hideSoftInputWindow(mTvAccount);
        // The summary query runs after every first-page load, including one with no rows, so the
        // totals follow the current filters.
        queryCondition(false, true);
    }

    /**
     * 加载更多
     */
    private void httpListFinishMore(String url) {
        // Handles a load-more response by appending. The 20-row rule decides whether more pages
        // may follow, and a null result leaves both the list and the pull-up setting unchanged.
        List<VipVO> vips = JsonUtils.fromJson(url, new TypeToken<List<VipVO>>() {
        }.getType());

        if (vips != null) {
            mListData.addAll(vips);
            if (vips.size() >= 20) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    private void httpDeleteFinish(String url) {
        // Reads the delete response as a generic map. Only a "state" value of Boolean true removes
        // the stored row; any other result shows the server's "msg", or 删除失败 when msg is absent or
        // empty.
        HashMap<String, Object> hashMap = JsonUtils.fromJson(url, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        Boolean state = hashMap == null ? null : (Boolean) hashMap.get("state");
        if (Boolean.TRUE.equals(state)) {
            // Removal uses VipVO equality against mDeleteVO, the row confirmed in onItemRight.
            mListData.remove(mDeleteVO);
            mAdapter.notifyDataSetChanged();
        } else {
            String msg = hashMap == null ? null : (String) hashMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Gson target for the summary response; both getters format the raw string before returning
     * it.
     */
    private class listCount {
        private String count;
        private String integral;

        public String getCount() {
            return OtherUtil.formatDoubleKeep0(count);
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getIntegral() {
            return OtherUtil.formatDoubleKeep0(integral);
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }

    /**
     * 基础数据
     */
    private class MemberBaseDataVO { // 基础数据
        /**
         * Wrapper for the base-data response, whose lists are nested under a "base" object.
         */
        private MemberBaseVo base;

        public MemberBaseVo getBase() {
            return base;
        }

        public void setBase(MemberBaseVo base) {
            this.base = base;
        }
    }

    private class MemberBaseVo {
        /**
         * Server lists for age ranges, interests and occupations. httpBaseData reads only interest
         * and occupation.
         */
        private ArrayList<MemberBaseAgeVo> age;
        private ArrayList<MemberBaseInterestVo> interest;
        private ArrayList<MemberBaseOccuptionVo> occuption;

        public ArrayList<MemberBaseAgeVo> getAge() {
            return age;
        }

        public void setAge(ArrayList<MemberBaseAgeVo> age) {
            this.age = age;
        }

        public ArrayList<MemberBaseInterestVo> getInterest() {
            return interest;
        }

        public void setInterest(ArrayList<MemberBaseInterestVo> interest) {
            this.interest = interest;
        }

        public ArrayList<MemberBaseOccuptionVo> getOccuption() {
            return occuption;
        }

        public void setOccuption(ArrayList<MemberBaseOccuptionVo> occuption) {
            this.occuption = occuption;
        }
    }

    private class MemberBaseAgeVo {
        private int id;
        private String age_range;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAge_range() {
            return age_range;
        }

        public void setAge_range(String age_range) {
            this.age_range = age_range;
        }
    }

    private class MemberBaseInterestVo {
        private int id;
        private String interest;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }
    }

    private class MemberBaseOccuptionVo {
        private int id;
        private String occupation;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }
    }

    /**
     * Turns the base-data response into the occupation, age and interest pickers. Each list starts
     * with a 全部 entry that has an empty key and is marked selected.
     */
    private void httpBaseData(String url) {
        MemberBaseDataVO memberBaseDataVO = JsonUtils.fromJson(url, MemberBaseDataVO.class);

        if (memberBaseDataVO != null) {
            MemberBaseVo memberBaseVo = memberBaseDataVO.getBase();

            if (memberBaseVo != null) {
                ArrayList<BaseSpinnerVO> occuptionListData = new ArrayList<>();

                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey("");
                baseSpinnerVO.setName("全部");
                baseSpinnerVO.setSelect(true);
                occuptionListData.add(baseSpinnerVO);

                // Occupation keys are the numeric ids turned into strings, which queryCondition
                // later sends as work.
                for (MemberBaseOccuptionVo vo : memberBaseVo.getOccuption()) {
                    BaseSpinnerVO po = new BaseSpinnerVO();
                    po.setKey(vo.getId() + "");
                    po.setName(vo.getOccupation());
                    occuptionListData.add(po);
                }
                // The shared list is cleared and refilled in place, not replaced, so the reset
                // loop and later clones always see the current options.
                mListOccupation.clear();
                mListOccupation.addAll(occuptionListData);

                ArrayList<BaseSpinnerVO> ageListData = new ArrayList<>();
                BaseSpinnerVO baseSpinnerVO1 = new BaseSpinnerVO();
                baseSpinnerVO1.setKey("");
                baseSpinnerVO1.setName("全部");
                baseSpinnerVO1.setSelect(true);
                ageListData.add(baseSpinnerVO1);
                // The age options come from the local cache, not from the server's age list.
                ageListData.addAll(mCacheStaticUtil.getAge());

                mListAge.clear();
                mListAge.addAll(ageListData);

                ArrayList<BaseSpinnerVO> interestListData = new ArrayList<>();

                BaseSpinnerVO baseSpinnerVO2 = new BaseSpinnerVO();
                baseSpinnerVO2.setKey("");
                baseSpinnerVO2.setName("全部");
                baseSpinnerVO2.setSelect(true);
                interestListData.add(baseSpinnerVO2);

                for (MemberBaseInterestVo vo : memberBaseVo.getInterest()) {
                    BaseSpinnerVO po = new BaseSpinnerVO();
                    po.setKey(vo.getId() + "");
                    po.setName(vo.getInterest());
                    interestListData.add(po);
                }

                // The interests go to the superclass's list picker under type 88.
                setMoreSpinnerTitle("兴趣爱好");
                setMoreSpinnerData(interestListData, 88);
            }
        }

        // The grade list is always requested next, even when the base data could not be parsed, so
        // the chain still reaches the list query.
        isRequest = true;
        mHttpType = HTTP_DOWN_VIPGRADE;
        mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST);
    }

    /**
     * 查询
     */
    private void query() {
        // Search by account needs text. An empty field shows a toast and sends nothing, while the
        // filter window's confirm clears the field on purpose to query by filters.
        if (TextUtils.isEmpty(mTvAccount.getText().toString())) {
            mBaseFragmentActivity.showToast("请输入查询内容");
            return;
        }

        queryCondition(false, false);
    }

    // 显示筛选
    private WindowManager.LayoutParams mWMParams;
    /**
     * State of the main filter window: the WindowManager, its layout params and the inflated view
     * that is added and removed.
     */
    private WindowManager mWManager;
    private View mWMView;

    /**
     * 初始化 查询更多
     * 点击右侧查询按钮，显示筛选图层
     */
    protected void initWindow() {
        // Builds the main filter window. It copies the activity's fullscreen flag so the overlay
        // matches the screen mode, and uses an RGBA_8888 format.
        mWManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParams.format = PixelFormat.RGBA_8888;

        LayoutInflater inflate = LayoutInflater.from(mBaseFragmentActivity);
        // The layout is inflated with no parent, because the view is attached straight to the
        // WindowManager and not to the fragment's hierarchy.
        mWMView = inflate.inflate(R.layout.fragment_window_manager_vip_select, null);

        mWMBtnBack = (TextView) mWMView.findViewById(R.id.btnTopBack);
        mWMBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindow();
            }
        });

        mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindow();
            }
        });

        mWMBtnTitle = mWMView.findViewById(R.id.tvTitle);
        mWMBtnTitle.setText("查询");

        mWMBtnConfrim = mWMView.findViewById(R.id.btnTopOther);

        // 确认查询
        mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // Clearing the account field makes queryCondition take the filter branch; the
                // query is then sent and the window closed.
                mTvAccount.setText("");

                queryCondition(false, false);
                openOrCloseWindow();
            }
        });

        // 返回
        mWMView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }
                openOrCloseWindow();
            }
        });

        // 员工
        ArrayList<EmployeeVO> employeeVOList;
        // A shop id of "1" takes the employee list from getEmployeeWork; any other id takes only
        // that shop's employees from the cache.
        if ("1".equals(SpCacheUtils.getShopId())) {
            employeeVOList = mCacheStaticUtil.getEmployeeWork(); // 本地数据 门店员工
        } else {
            employeeVOList = mCacheStaticUtil.getEmployeeByShopId(SpCacheUtils.getShopId()); // 本地数据 门店员工
        }
        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("");
        baseSpinnerVO.setName("全部员工");
        baseSpinnerVO.setSelect(true);
        // The leading entry, with an empty key, is marked selected so the picker starts on 全部员工.
        empSpinnerList.add(baseSpinnerVO);

        for (EmployeeVO vo : employeeVOList) {
            BaseSpinnerVO po = new BaseSpinnerVO();
            po.setKey(vo.getUser_id());
            po.setName(vo.getUser_name());
            empSpinnerList.add(po);
        }

        mEmployee = mWMView.findViewById(R.id.spinnerEmployee);
        mEmployee.setInputValue("全部员工");
        mEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // The grid picker receives the current list and choice; the code 53 is passed with
                // the title.
                setWindowGridData(empSpinnerList);
                setGridSelectedData(empSpinnerVO);
                openOrCloseWindowGrid("归属员工", 53);
            }
        });

        // 门店
        if ("1".equals(SpCacheUtils.getShopId())) {
            BaseSpinnerVO baseSpinnerVO1 = new BaseSpinnerVO();
            baseSpinnerVO1.setKey("");
            baseSpinnerVO1.setName("全部门店");
            baseSpinnerVO1.setSelect(true);
            shopSpinnerList.add(baseSpinnerVO1);

            ArrayList<ShopVO> shopVOS = mCacheStaticUtil.getShop(); // 本地数据 门店

            for (ShopVO vo : shopVOS) {
                BaseSpinnerVO po = new BaseSpinnerVO();
                po.setKey(vo.getShop_id());
                po.setName(vo.getShop_name());
                shopSpinnerList.add(po);
            }
        } else {
            ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (shopVO != null) {
                BaseSpinnerVO po = new BaseSpinnerVO();
                po.setKey(shopVO.getShop_id());
                po.setName(shopVO.getShop_name());
                shopSpinnerList.add(po);
            }
        }

        mSpinnerShop = mWMView.findViewById(R.id.spinnerShop);
        mSpinnerShop.setInputValue("全部门店");

        // The shop picker is only visible for shop id "1", so other users cannot change the shop
        // filter.
        if ("1".equals(SpCacheUtils.getShopId())) {
            mSpinnerShop.setVisibility(View.VISIBLE);
        } else {
            mSpinnerShop.setVisibility(View.GONE);
        }

        mSpinnerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                setWindowGridData(shopSpinnerList);
                setGridSelectedData(shopSpinnerVO);
                openOrCloseWindowGrid("归属门店", 3);
            }
        });

        // 客户职业
        mSpinnerJob = mWMView.findViewById(R.id.spinnerJob);
        mSpinnerJob.setInputValue("全部");
        mSpinnerJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // A shallow clone is passed so the picker gets its own list object; the code 89
                // must match the occupation case in onAfterChoosePublic.
                setPublicSpinnerData((ArrayList<BaseSpinnerVO>) mListOccupation.clone(), 89);
                initWindowPublic("客户职业", 89);
            }
        });

        // 偏好
        mSpinnerPreference = mWMView.findViewById(R.id.spinnerPreference);
        mSpinnerPreference.setInputValue("全部");
        mSpinnerPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // The first tap loads both preference lists through the material then variety
                // chain, which opens the window when it ends; later taps only toggle the window.
                if (mIsPreference) {
                    openOrCloseWindowPreference();
                } else {
                    isRequest = true;
                    mHttpType = HTTP_DATA_MATERIAL;
                    mBaseFragmentActivity.request("", UrlType.GET_PREFER_MATERIAL, "数据加载中");// 获取偏好品类
                }
            }
        });

        // 年龄阶段
        mSpinnerAgeGrades = mWMView.findViewById(R.id.spinnerAgeGrades);
        mSpinnerAgeGrades.setInputValue("全部");
        mSpinnerAgeGrades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // The current age choice is passed in as the preselection; the code 87 must match
                // the age case in onAfterChoosePublic.
                setPublicSpinnerData((ArrayList<BaseSpinnerVO>) mListAge.clone(), 87);
                setPublicSelectData(ageSpinnerVo);
                initWindowPublic("年龄阶段", 87);
            }
        });

        // 性别
        mTvSex = (MyListButton) mWMView.findViewById(R.id.spinnerSex);

        // The sex options use fixed keys: empty for all, "1" for 男 and "0" for 女; queryCondition
        // sends the chosen key as sex.
        ArrayList<BaseSpinnerVO> sexListData = new ArrayList<>();

        BaseSpinnerVO baseSpinnerVO1 = new BaseSpinnerVO();
        baseSpinnerVO1.setKey("");
        baseSpinnerVO1.setName("全部");
        baseSpinnerVO1.setSelect(true);
        sexListData.add(baseSpinnerVO1);

        BaseSpinnerVO baseSpinnerVO2 = new BaseSpinnerVO();
        baseSpinnerVO2.setKey("1");
        baseSpinnerVO2.setName("男");
        sexListData.add(baseSpinnerVO2);

        BaseSpinnerVO baseSpinnerVO3 = new BaseSpinnerVO();
        baseSpinnerVO3.setKey("0");
        baseSpinnerVO3.setName("女");
        sexListData.add(baseSpinnerVO3);

        mTvSex.setData(sexListData);

        // 地区
        mObjectSpinnerAddress = (MyListAddressButton) mWMView.findViewById(R.id.contactAddress);
        mObjectSpinnerAddress.setInputValue("全部");
        // After an address is chosen, the townships for that city and district are requested by
        // name. This handler does not check isRequest before it replaces mHttpType.
        mObjectSpinnerAddress.setMyListButtonListener(new MyListAddressButton.MyListButtonListener() {
            @Override
            public void onSelected() {
                mHttpType = HTTP_AREA_COUNTRIES;

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("city", mObjectSpinnerAddress.getCityValue().getName());
                hashMap.put("district", mObjectSpinnerAddress.getDistrictValue().getName());

                isRequest = true;
                mBaseFragmentActivity.request(hashMap, UrlType.BASE_RESOURCE_AREAS_COUNTRIES, "乡镇加载");
            }
        });

        // 片区
        mTvRoad = (MyListButton) mWMView.findViewById(R.id.spinnerRoad);
        mTvRoad.setInputValue("全部");

        // 客户等级
        mSpinnerGrade = mWMView.findViewById(R.id.spinnerGrade);
        mSpinnerGrade.setInputValue("全部");
        mSpinnerGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // The grade list comes from httpDownVipGradeFinish; the code 54 is passed to the
                // grid picker.
                setWindowGridData(gradeSpinnerList);
                setGridSelectedData(gradeSpinnerVO);
                openOrCloseWindowGrid("客户级别", 54);
            }
        });

        // 入会日期
        spinnerJoiningDate = mWMView.findViewById(R.id.spinnerJoiningDate);
        spinnerJoiningDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // Marks the shared date window as editing joining dates before it is filled and
                // opened.
                mIsJoining = true;
                setWindowInput("入会日期", startJoiningDate, endJoiningDate);
                openOrCloseWindowInput();
            }
        });

        // 消费日期
        spinnerConsumptionDate = mWMView.findViewById(R.id.spinnerConsumptionDate);
        spinnerConsumptionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // Marks the shared date window as editing consumption dates, prefilled with the
                // current pair.
                mIsJoining = false;
                setWindowInput("消费日期", startConsumptionDate, endConsumptionDate);
                openOrCloseWindowInput();
            }
        });

        // 消费次数
        spinnerConsumptionNumber = mWMView.findViewById(R.id.spinnerConsumptionNumber);
        spinnerConsumptionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // Marks the shared range window as editing consumption counts before it is filled
                // and opened.
                mIsNumber = true;
                setWindowEdit("消费次数", "最小次数", "最大次数", miniNumber, maxNumber);
                openOrCloseWindowEditText();
            }
        });

        // 积分余额
        spinnerIntegralBalance = mWMView.findViewById(R.id.spinnerIntegralBalance);
        spinnerIntegralBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // Marks the shared range window as editing integral balance, prefilled with the
                // current bounds.
                mIsNumber = false;
                setWindowEdit("积分余额", "最小积分", "最大积分", miniIntegral, maxIntegral);
                openOrCloseWindowEditText();
            }
        });

        // 重置
        mTvReset = mWMView.findViewById(R.id.tvReset);
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // Reset only clears filter state and labels; nothing is queried until the user
                // confirms. The account field is left as it is.
                miniNumber = "";
                maxNumber = "";
                miniIntegral = "";
                maxIntegral = "";
                startConsumptionDate = "";
                endConsumptionDate = "";
                startJoiningDate = "";
                endJoiningDate = "";

                spinnerIntegralBalance.setInputValue("");
                spinnerConsumptionNumber.setInputValue("");
                spinnerJoiningDate.setInputValue("");
                spinnerConsumptionDate.setInputValue("");

                mSpinnerShop.setInputValue("全部门店");
                // Fresh BaseSpinnerVO objects replace the chosen entries, the same starting state
                // the fields had at creation.
                shopSpinnerVO = new BaseSpinnerVO();

                mEmployee.setInputValue("全部员工");
                empSpinnerVO = new BaseSpinnerVO();

                mSpinnerAgeGrades.setInputValue("全部");
                ageSpinnerVo = new BaseSpinnerVO();

                mSpinnerJob.setInputValue("全部");
                occuptionSpinnerVo = new BaseSpinnerVO();

                mSpinnerGrade.setInputValue("全部");
                gradeSpinnerVO = new BaseSpinnerVO();

                mTvSex.setInputValue(new BaseSpinnerVO(0, "全部", "", ""));
                mTvRoad.setInputValue(new BaseSpinnerVO(0, "全部", "", ""));
                mObjectSpinnerAddress.setInputValue("全部");

                mSpinnerPreference.setInputValue("全部");
                preferenceMaterialId = "";
                preferenceStyleId = "";

                // Select flags are cleared on the preference, occupation and age entries, so
                // reopened pickers show nothing chosen.
                for (BaseSpinnerVO vo : mWMListData1) {
                    vo.setSelect(false);
                }

                for (BaseSpinnerVO vo : mWMListData2) {
                    vo.setSelect(false);
                }

                for (BaseSpinnerVO vo : mListOccupation) {
                    vo.setSelect(false);
                }

                for (BaseSpinnerVO vo : mListAge) {
                    vo.setSelect(false);
                }
            }
        });
    }

    /**
     * Toggles the main filter window. The flag flips even when removeView throws; the exception is
     * only logged.
     */
    private void openOrCloseWindow() {
        if (mWManager != null) {
            if (mIsWMShow) {
                try {
                    mWManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWManager.addView(mWMView, mWMParams);
            }

            mIsWMShow = !mIsWMShow;
        }
    }

    /**
     * Stores the chosen shop and resets the employee choice to 全部员工, because the employee list is
     * about to be rebuilt for this shop. It then requests that shop's employees, keyed by the
     * shop's key.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO shopSpinnerVO) {
        this.shopSpinnerVO = shopSpinnerVO;
        mSpinnerShop.setInputValue(shopSpinnerVO.getName());

        empSpinnerVO = new BaseSpinnerVO();
        mEmployee.setInputValue("全部员工");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("__token", OtherUtil.md5("TOKEN_SECRET_PLACEHOLDER"));
        hashMap.put("shop", shopSpinnerVO.getKey());

        isRequest = true;
        mHttpType = HTTP_SHOP_EMPLOYEE;
        mBaseFragmentActivity.request(hashMap, UrlType.HTTP_SHOP_EMPLOYEE, "...");
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO baseSpinnerVO) {
        // Stores the chosen employee and shows its name; queryCondition sends its key as userId.
        empSpinnerVO = baseSpinnerVO;
        mEmployee.setInputValue(baseSpinnerVO.getName());
    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO baseSpinnerVO, int type) {
        // Types 89 and 87 are the codes passed to the public picker by the occupation and age
        // fields; any other type is ignored.
        switch (type) {
            case 89: // 职业
                occuptionSpinnerVo = baseSpinnerVO;
                mSpinnerJob.setInputValue(baseSpinnerVO.getName());
                break;
            case 87: // 年龄
                ageSpinnerVo = baseSpinnerVO;
                mSpinnerAgeGrades.setInputValue(baseSpinnerVO.getName());
                break;
        }
    }

    /**
     * 偏好的编辑
     */

    private View mWindowManagerViewPreference;
    /**
     * State of the preference window, which shows materials and styles in two grids behind tab
     * buttons.
     */
    private WindowManager mWindowManagerPreference;
    private WindowManager.LayoutParams mWindowManagerParamsPreference;

    private TextView mWindowManagerPreferenceTvTitle;
    private TextView mWindowManagerPreferenceBtnConfrim;

    private GridView mWindowManagerPreferenceGridView1;
    private GridView mWindowManagerPreferenceGridView2;

    /**
     * Material entries for grid 1 and style entries for grid 2, shared with mAdapter1 and
     * mAdapter2, which display them and hold their select flags.
     */
    private ArrayList<BaseSpinnerVO> mWMListData1 = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mWMListData2 = new ArrayList<>();

    private WindowManagerGridMoreAdapter mAdapter1;
    private WindowManagerGridMoreAdapter mAdapter2;
    private Button mWindowManagerPreferenceBtnCancel;

    /**
     * Comma-joined keys of the chosen materials and styles, sent as fav_material and fav_variety
     * and used to preselect entries when the lists load.
     */
    private String preferenceMaterialId = "";
    private String preferenceStyleId = "";

    private boolean mIsWindowMangerPreferenceShow = false;

    /**
     * Builds the preference window with its own WindowManager params, mirroring the fullscreen
     * flag in the same way as the main window.
     */
    private void initWindowPreference() { // 偏好设置
        mWindowManagerPreference = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPreference = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPreference.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPreference.format = PixelFormat.RGBA_8888;

        LayoutInflater inflate = LayoutInflater.from(mBaseFragmentActivity);

        mWindowManagerViewPreference = inflate.inflate(R.layout.fragment_window_manager_vip_preference, null);

        View layoutBack = mWindowManagerViewPreference.findViewById(R.id.layoutTopBack);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindowPreference();
            }
        });

        mWindowManagerPreferenceBtnConfrim = mWindowManagerViewPreference.findViewById(R.id.btnTopOther);
        mWindowManagerPreferenceBtnConfrim.setText("保存");
        mWindowManagerPreferenceBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerPreferenceBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // Save closes the window, then rebuilds the id strings from the select flags.
                // Example: materials with keys 3 and 7 give "3,7," and, after the trailing comma
                // is trimmed, "3,7".
                openOrCloseWindowPreference();

                // temp collects the chosen names from both grids into one label for the preference
                // field.
                String temp = "";
                preferenceMaterialId = "";
                preferenceStyleId = "";

                for (BaseSpinnerVO vo : mWMListData1) {
                    if (vo.isSelect()) {
                        temp += vo.getName() + ",";
                        preferenceMaterialId += vo.getKey() + ",";
                    }
                }

                for (BaseSpinnerVO vo : mWMListData2) {
                    if (vo.isSelect()) {
                        temp += vo.getName() + ",";
                        preferenceStyleId += vo.getKey() + ",";
                    }
                }

                // Each string is trimmed of its trailing comma only when it is non-empty, so
                // choosing nothing leaves an empty string.
                if (!TextUtils.isEmpty(temp)) {
                    temp = temp.substring(0, temp.length() - 1);
                }

                if (!TextUtils.isEmpty(preferenceMaterialId)) {
                    preferenceMaterialId = preferenceMaterialId.substring(0, preferenceMaterialId.length() - 1);
                }

                if (!TextUtils.isEmpty(preferenceStyleId)) {
                    preferenceStyleId = preferenceStyleId.substring(0, preferenceStyleId.length() - 1);
                }

                mSpinnerPreference.setInputValue(temp);
            }
        });

        mWindowManagerPreferenceTvTitle = mWindowManagerViewPreference.findViewById(R.id.tvTitle);
        mWindowManagerPreferenceTvTitle.setText("客户偏好");

        mBtnMaterial = mWindowManagerViewPreference.findViewById(R.id.btnMaterial);
        // The material tab highlights itself, clears the style tab's background and shows grid 1;
        // the style tab does the reverse.
        mBtnMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                mBtnMaterial.setTextColor(Color.parseColor("#b58c20"));
                mBtnStyle.setTextColor(Color.parseColor("#000000"));

                mBtnMaterial.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                mBtnStyle.setBackground(null);

                mWindowManagerPreferenceGridView1.setVisibility(View.VISIBLE);
                mWindowManagerPreferenceGridView2.setVisibility(View.GONE);
            }
        });

        mBtnStyle = mWindowManagerViewPreference.findViewById(R.id.btnStyle);
        mBtnStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                mBtnStyle.setTextColor(Color.parseColor("#b58c20"));
                mBtnMaterial.setTextColor(Color.parseColor("#000000"));

                mBtnStyle.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                mBtnMaterial.setBackground(null);

                mWindowManagerPreferenceGridView1.setVisibility(View.GONE);
                mWindowManagerPreferenceGridView2.setVisibility(View.VISIBLE);
            }
        });

        mWindowManagerPreferenceGridView1 = (GridView) mWindowManagerViewPreference.findViewById(R.id.gridview1);
        mWindowManagerPreferenceGridView2 = (GridView) mWindowManagerViewPreference.findViewById(R.id.gridview2);

        // Each adapter is given its list object directly, so the notifyDataSetChanged calls in the
        // load handlers refresh the grids.
        mAdapter1 = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListData1);
        mAdapter2 = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListData2);

        mWindowManagerPreferenceGridView1.setAdapter(mAdapter1);
        mWindowManagerPreferenceGridView2.setAdapter(mAdapter2);
    }

    private void openOrCloseWindowPreference() {
        // The keyboard is hidden before the window is added or removed, so it does not stay over
        // the screen beneath.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerViewPreference);

        if (mWindowManagerPreference != null) {
            if (mIsWindowMangerPreferenceShow) {
                mWindowManagerPreference.removeView(mWindowManagerViewPreference);
            } else {
                mWindowManagerPreference.addView(mWindowManagerViewPreference, mWindowManagerParamsPreference);
            }

            mIsWindowMangerPreferenceShow = !mIsWindowMangerPreferenceShow;
        }
    }


    /**
     * 范围输入窗口
     */
    private View mWindowManagerViewEditText;
    /**
     * State of the shared min/max window used for both consumption count and integral balance.
     */
    private WindowManager mWindowManagerEditText;
    private WindowManager.LayoutParams mWindowManagerParamsEditText;
    private boolean mIsWindowMangerShowEditText = false;

    private MyEditText mTvMinimum;
    private MyEditText mTvMaxmum;
    private TextView mWindowManagerTvTitleEditText;
    private TextView mWindowManagerBtnConfrimEditText;
    private Button mWindowManagerBtnCancelEditText;

    /**
     * Range bounds as typed in the window: null before the first confirm, empty after a reset.
     */
    private String miniNumber;
    private String maxNumber;

    private String miniIntegral;
    private String maxIntegral;

    /**
     * Builds the min/max window; three different back targets all close it while no request is in
     * flight.
     */
    private void initWindowEditText() { // 消费次数 积分
        mWindowManagerEditText = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsEditText = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsEditText.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWindowManagerParamsEditText.format = PixelFormat.RGBA_8888;

        LayoutInflater inflate = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerViewEditText = inflate.inflate(R.layout.fragment_window_vip_select_edittext, null);

        mWindowManagerBtnCancelEditText = (Button) mWindowManagerViewEditText.findViewById(R.id.btnTopBack);
        mWindowManagerBtnCancelEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindowEditText();
            }
        });

        mWindowManagerViewEditText.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindowEditText();
            }
        });

        mWindowManagerViewEditText.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindowEditText();
            }
        });

        mWindowManagerTvTitleEditText = mWindowManagerViewEditText.findViewById(R.id.tvTitle);

        mWindowManagerBtnConfrimEditText = mWindowManagerViewEditText.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrimEditText.setText("确定");
        mWindowManagerBtnConfrimEditText.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrimEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // mIsNumber, set by the field that opened the window, decides which pair receives
                // the two inputs.
                if (mIsNumber) {
                    miniNumber = mTvMinimum.getInputValue();
                    maxNumber = mTvMaxmum.getInputValue();

                    // The label is updated only when at least one bound is given. Example: min "5"
                    // and an empty max shows "5-"; when both are empty, the previous label stays.
                    if (!TextUtils.isEmpty(miniNumber) || !TextUtils.isEmpty(maxNumber)) {
                        spinnerConsumptionNumber.setInputValue(miniNumber + "-" + maxNumber);
                    }
                } else {
                    miniIntegral = mTvMinimum.getInputValue();
                    maxIntegral = mTvMaxmum.getInputValue();

                    if (!TextUtils.isEmpty(miniIntegral) || !TextUtils.isEmpty(maxIntegral)) {
                        spinnerIntegralBalance.setInputValue(miniIntegral + "-" + maxIntegral);
                    }
                }

                openOrCloseWindowEditText();
            }
        });

        mTvMinimum = (MyEditText) mWindowManagerViewEditText.findViewById(R.id.tvMinimum);
        mTvMaxmum = (MyEditText) mWindowManagerViewEditText.findViewById(R.id.tvMaxmum);
    }

    /**
     * Adds or removes the min/max window and flips its flag; it hides the keyboard first so it
     * does not stay above the closed window.
     */
    private void openOrCloseWindowEditText() {
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerViewEditText);

        if (mWindowManagerEditText != null) {
            if (mIsWindowMangerShowEditText) {
                mWindowManagerEditText.removeView(mWindowManagerViewEditText);
            } else {
                mWindowManagerEditText.addView(mWindowManagerViewEditText, mWindowManagerParamsEditText);
            }

            mIsWindowMangerShowEditText = !mIsWindowMangerShowEditText;
        }
    }

    /**
     * Fills the shared window for the field that opened it, prefilling the current bounds so
     * reopening shows the last values.
     */
    private void setWindowEdit(String title, String minTitle, String maxTitle, String minInput, String maxInput) {
        mWindowManagerTvTitleEditText.setText(title);

        mTvMinimum.setTitle(minTitle);
        mTvMinimum.setHint("请输入" + minTitle);

        mTvMaxmum.setTitle(maxTitle);
        mTvMaxmum.setHint("请输入" + maxTitle);

        mTvMinimum.setInputValue(minInput);
        mTvMaxmum.setInputValue(maxInput);
    }

    /**
     * 日期输入窗口
     */
    private View mWindowManagerViewInput;
    /**
     * State of the shared date window used for both joining and consumption ranges.
     */
    private WindowManager mWindowManagerInput;
    private WindowManager.LayoutParams mWindowManagerParamsInput;

    private boolean mIsWindowMangerShowInput = false;

    private MyDateView mTvStartTime;
    private MyDateView mTvEndTime;
    private TextView mWindowManagerTvTitleInput;
    private TextView mWindowManagerBtnConfrimInput;
    private Button mWindowManagerBtnCancelInput;

    /**
     * Builds the date window with two date fields; the cancel button and both back areas close it.
     */
    private void initWindowInput() {
        mWindowManagerInput = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsInput = new WindowManager.LayoutParams();

        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsInput.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWindowManagerParamsInput.format = PixelFormat.RGBA_8888;

        LayoutInflater inflate = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerViewInput = inflate.inflate(R.layout.fragment_window_vip_select_input, null);

        mWindowManagerBtnCancelInput = (Button) mWindowManagerViewInput.findViewById(R.id.btnTopBack);
        mWindowManagerBtnCancelInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindowInput();
            }
        });

        View layoutTopBack = mWindowManagerViewInput.findViewById(R.id.layoutTopBack);

        mWindowManagerViewInput.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }
                openOrCloseWindowInput();
            }
        });

        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                openOrCloseWindowInput();
            }
        });

        mWindowManagerTvTitleInput = mWindowManagerViewInput.findViewById(R.id.tvTitle);

        mWindowManagerBtnConfrimInput = mWindowManagerViewInput.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrimInput.setText("确定");
        mWindowManagerBtnConfrimInput.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrimInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                // The label is always set, even with empty dates. Example: start "2020-01-01" and
                // end "2020-03-31" show "2020-01-01 至 2020-03-31".
                if (mIsJoining) {
                    startJoiningDate = mTvStartTime.getInputValue();
                    endJoiningDate = mTvEndTime.getInputValue();
                    spinnerJoiningDate.setInputValue(startJoiningDate + " 至 " + endJoiningDate);
                } else {
                    startConsumptionDate = mTvStartTime.getInputValue();
                    endConsumptionDate = mTvEndTime.getInputValue();
                    spinnerConsumptionDate.setInputValue(startConsumptionDate + " 至 " + endConsumptionDate);
                }

                openOrCloseWindowInput();
            }
        });

        mTvStartTime = (MyDateView) mWindowManagerViewInput.findViewById(R.id.tvStartTime);
        mTvEndTime = (MyDateView) mWindowManagerViewInput.findViewById(R.id.tvEndTime);
    }

    /**
     * Toggles the date window in the same way as the other overlays, with the keyboard hidden
     * first.
     */
    private void openOrCloseWindowInput() {
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerViewInput);

        if (mWindowManagerInput != null) {
            if (mIsWindowMangerShowInput) {
                mWindowManagerInput.removeView(mWindowManagerViewInput);
            } else {
                mWindowManagerInput.addView(mWindowManagerViewInput, mWindowManagerParamsInput);
            }

            mIsWindowMangerShowInput = !mIsWindowMangerShowInput;
        }
    }

    /**
     * Sets the title and prefills the date fields with the current pair for the field being
     * edited.
     */
    private void setWindowInput(String title, String start, String end) {
        mWindowManagerTvTitleInput.setText(title);
        mTvStartTime.setInputValue(start);
        mTvEndTime.setInputValue(end);
    }

    @Override
    protected void onAfterChooseGrade(BaseSpinnerVO baseSpinnerVO) {
        // Stores the chosen grade; queryCondition sends its key as type.
        gradeSpinnerVO = baseSpinnerVO;
        mSpinnerGrade.setInputValue(baseSpinnerVO.getName());
    }

    /**
     * Asks for confirmation before calling. Both buttons are ignored while a request is in flight,
     * and the dialog stays open until one of them is accepted.
     */
    @Override
    public void onItemPhone(VipVO vo) {
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户打电话", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                mPromptUtil.closeDialog();
                onTel(vo);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                mPromptUtil.closeDialog();
            }
        });
    }

    /**
     * ACTION_CALL dials without showing the dialer, which the platform only allows with the
     * CALL_PHONE permission named in the annotation.
     */
    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    private void onTel(VipVO vo) {
        boolean canUseSim = isCanUseSim();

        // Without a ready SIM, a prompt is shown and no call is attempted.
        if (!canUseSim) {
            PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + vo.getMemberMobile()));

        startActivity(intent);
        mPromptUtil.closeDialog();
    }

    @Override
    public void onItemSMS(VipVO vo) {
        // Confirms before sending an SMS; the yes button checks for a ready SIM and then passes
        // the member's mobile number to OtherUtil.doSendSMSTo.
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户发短信", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                boolean canUseSim = isCanUseSim();

                if (!canUseSim) {
                    PromptUtil.getInstance().showPrompts(mBaseFragmentActivity, "请确认sim卡是否插入");
                    return;
                }

                OtherUtil.doSendSMSTo(mBaseFragmentActivity, vo.getMemberMobile());
                mPromptUtil.closeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onItemRight(VipVO vo) {
        // Asks for confirmation before deleting. The row is kept in mDeleteVO and its member id is
        // appended to the delete path, for example "/1024" for id 1024.
        mPromptUtil.showDialog(mBaseFragmentActivity, "会员删除不可恢复,是否删除?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                mPromptUtil.closeDialog();

                mDeleteVO = vo;

                StringBuffer append = new StringBuffer().append(File.separator).append(vo.getMemberId());

                isRequest = true;
                mHttpType = HTTP_DELETE;
                mBaseFragmentActivity.request("", UrlType.VIP_LIST_DELETE, "会员信息删除中...", append);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRequest) {
                    return;
                }

                mPromptUtil.closeDialog();
            }
        });
    }

    /**
     * 判断sim卡是否可用
     *
     * @return true 可用，false 不可用
     */
    public boolean isCanUseSim() {
        // Returns true only when the TelephonyManager reports SIM_STATE_READY. A missing service
        // or any exception gives false.
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                return TelephonyManager.SIM_STATE_READY == mTelephonyManager.getSimState();
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getAction() {
        return 70;
    }

    @Override
    protected String getName() {
        return "客户信息";
    }
}
