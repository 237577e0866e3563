/*
 * Builds and saves an SMS sending task in two modes: a one-off promotion with title, date, time
 * and a counted recipient group, or a recurring birthday or commemoration send fired some days
 * ahead at a clock time. Overlays attached through WindowManager pick a template, edit one
 * placeholder and set the recipient filter. Each mode keeps a draft in mContentMap and tplMap
 * under a promotion, birthday or commemoration type key; each switch snapshots the screen with
 * updateTempData, then restores with setTaskData and setTemplateData. Every request sets mHttpType
 * first, and onUploadFinish parses the reply by that value.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SmsManagerTemplateBodyAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListAddressButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.MemberBaseDataVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SmsManagerTemplateBodyVO;
import com.jalreria.erp.vo.SmsTemplateParamsVO;
import com.jalreria.erp.vo.TextPositionVO;
import com.jalreria.erp.vo.VipGradeVO;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增短信任务
 */
public class SmsExerciseFragment extends BaseHasWindowMoreFragment implements View.OnClickListener {

    /**
     * Request tags: each is stored in mHttpType immediately before its request, and onUploadFinish
     * switches on that field to choose the parser, so the values only need to be distinct from one
     * another.
     */
    private final static int HTTP_GET_VIPGRADE = 1;
    private final static int HTTP_GET_TEMPLATE = 2;
    private final static int HTTP_GET_TEMPLATE_ALL = 3;
    private final static int HTTP_GET_TEMPLATE_LOAD_MORE = 4;
    private final static int HTTP_UP_VIPGRADE = 5;
    private final static int HTTP_SAVE = 6;
    private final static int HTTP_SAVE_DETAIL = 7;
    private final static int HTTP_SAVE_BIRTHDAY = 8;
    private final static int HTTP_SMS_SEND = 9;
    private final static int HTTP_GET_BASE_DATA = 10;
    private final static int HTTP_GET_BIRTHDAY_DATE = 11;
    private final static int HTTP_AREA_COUNTRIES = 35;
    private final static int HTTP_GET_TEMPLATE_DETAIL = 36;

    /**
     * Keys into mContentMap and tplMap. MAP_KEY_SALE_PRO holds the promotion draft and
     * MAP_KEY_BIRTHDAY the birthday draft. MAP_KEY_DATE_UNKNOW is used when a commemoration draft
     * must be saved before any commemoration type is chosen. All other keys are type ids taken
     * from the base-data reply.
     */
    private final static String MAP_KEY_BIRTHDAY = "birthday";
    private final static String MAP_KEY_SALE_PRO = "sale_pro";
    private final static String MAP_KEY_DATE_UNKNOW = "date_unknow";

    /**
     * Tab header views: layoutSubject1 is the promotion tab and layoutSubject2 the commemoration
     * tab, each with an underline view. layoutdays holds the birthday and commemoration-day
     * toggles and is shown only in the commemoration tab.
     */
    MyTypefaceTextView tvSubject1;
    MyTypefaceTextView tvSubject2;
    LinearLayout layoutSubject1;
    LinearLayout layoutSubject2;
    View line1, line2;
    LinearLayout layoutdays;
    View topView;
    MyTypefaceTextView tvBirthday;
    MyTypefaceTextView tvRememberDay;
    MyTypefaceTextView tvReset;

    private MyInputButton btnRemberType;
    /**
     * Recipient filter currently in force. Null means none: onSave then refuses to save,
     * onSaveBirthday omits the limit, and resetView sets it back to null. generateGroupData
     * replaces it with a new object on each confirm, and drafts store copies of it.
     */
    LimitVO groupVO;//发送人群查询IF条件

    //模板查询相关控件
    MyInputButton btnShop;
    /**
     * Controls inside the recipient filter overlay (mWindowView). They are found in
     * initWindowGroup, read by generateGroupData and refilled by setGroupData and resetView.
     */
    MyInputButton btnVipGrade;
    MyInputButton btnConsumeType;
    MyTypefaceEditText etPointsStart;
    MyTypefaceEditText etPointsEnd;
    MyTypefaceEditText etMoneyStart;
    MyTypefaceEditText etMoneyEnd;
    MyTypefaceEditText etCountStart;
    MyTypefaceEditText etCountEnd;
    MyDateView myDateStart;
    MyDateView myDateEnd;
    private MyListAddressButton mObjectSpinnerAddress;
    private MyListButton mTvRoad;
    MyDateView myDateJoinStart;
    MyDateView myDateJoinEnd;
    private MyListButton btnSex;
    MyInputButton btnInstersting;
    MyInputButton btnCareer;
    LinearLayout layoutContent;

    /**
     * Shows the template text with each placeholder rendered and made tappable by changeTextBody.
     */
    private TextView mTvSms;

    //------Window type
    private final static int WINDOW_TYPE_REMBER = 0x10001;
    /**
     * Ids for the grid pickers, handed back in onWindowSpinnerClick and onAfterChooseMoreGrid to
     * tell which picker closed. The shop and career pickers use the literal ids 3 and 89 instead,
     * so a new id must not collide with those.
     */
    private final static int WINDOW_TYPE_INSTERSTING = 0x10002;
    private final static int WINDOW_TYPE_VIP_GRADE = 0x10003;
    private final static int WINDOW_TYPE_CONSUME = 0x10004;

    private MyInputButton mBtnChooseTemplate;
    private MyEditText mEtTitle;
    private MyInputButton mBtnChooseGroup;
    private MyInputButton btnChooseGroupNumber;
    private MyDateView mDate;
    private MyTimeView mTime;
    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;

    /**
     * Tag of the last request sent; see onUploadFinish. Because one field serves every request, a
     * reply is parsed according to whatever request was issued most recently.
     */
    private int mHttpType;

    /**
     * Template picker state. mWindowManagerListDataTemplate is the adapter's backing list; it is
     * replaced on page 0 and extended on load-more in pages of 30.
     */
    private SmsManagerTemplateBodyAdapter mWindowAdapterTemplate;

    //--------
    private ArrayList<SmsManagerTemplateBodyVO> mWindowManagerListDataTemplate = new ArrayList<>();
    //--------
    private ListView mWindowManagerListViewTemplate;
    private TextView mWindowManagerTvTitleTemplate;
    private WindowManager mWindowManagerTemplate;
    private WindowManager.LayoutParams mWindowManagerParamsTemplate;
    private Button mWindowManagerBtnConfrimTemplate;
    private View mWindowManagerViewTemplate;
    /**
     * Mirrors whether mWindowManagerViewTemplate is attached. openOrCloseWindowTemplate decides
     * between attach and detach purely from this flag, so it must stay in step with the real
     * window state.
     */
    private boolean mIsWindowMangerShowTemplate = false;
    private PullToRefreshLayout ptrl;
    //------短信编辑
    private WindowManager mWindowManagerSmsEdit;
    /**
     * Placeholder editor overlay. A type button chooses between free text and a customer or shop
     * variable, and etBody takes the free text.
     */
    private WindowManager.LayoutParams mWindowManagerParamsSmsEdit;
    private Button mWindowManagerBtnConfrimSmsEdit;
    private Button mWindowManagerBtnBackSmsEdit;
    private View mWindowManagerViewSmsEdit;
    /**
     * Key "0" means free text; any other key is one of the variable keys in mListSpinner. It is
     * reset to "0" each time the editor opens.
     */
    private BaseSpinnerVO typeBaseSpinnerVo = new BaseSpinnerVO();//当前选择的短信类型
    private EditText mWMEtBodySmsEdit;
    private MyInputButton mWmSpinnerTypeSmsEdit;

    private MySpinnerView mSpinnerType;
    //--------短信相关
    private String mSmsSourceBody;//短信源内容
    /**
     * Template currently chosen for the active mode, or null when none. mSmsSourceBody above holds
     * its raw description with brace placeholders, which changeTextBody rewrites for display.
     */
    private SmsManagerTemplateBodyVO mSmsManagerTemplateBodyVO;
    private boolean mIsWindowMangerShowSmsEdit = false;//是否弹出窗口
    /**
     * The entry is taken from mListData itself, so the editor's confirm changes the list entry in
     * place.
     */
    private SmsTemplateParamsVO mWindowVO;//短信体窗口内容的VO
    /**
     * One entry per placeholder, in placeholder order. Value "XXX" marks an unfilled slot.
     * valueMode "1" means the value is literal text, and "0" means it is a variable key such as
     * $memberName.
     */
    private ArrayList<SmsTemplateParamsVO> mListData = new ArrayList<>();//短信体列表
    private ArrayList<TextPositionVO> mListTextPosition = new ArrayList<>();//短信体的要点击的座位
    /**
     * Fill options for the placeholder editor, with index 0 being free text under key "0".
     * generateTemplateBody and getReplayText match parameter values against these keys.
     */
    private ArrayList<BaseSpinnerVO> mListSpinner = new ArrayList<>();

    //-----------------
    private String mMsgCount = "";
    /**
     * mMsgCount above holds the recipient count returned by the count request, and onSave refuses
     * to save when it parses below 1. The select lists hold the current picks of each filter
     * picker and start as a single "全部" entry.
     */
    private ArrayList<BaseSpinnerVO> selectShopList;
    private ArrayList<BaseSpinnerVO> selectVipGrade;
    ArrayList<BaseSpinnerVO> selectSaleType;
    ArrayList<BaseSpinnerVO> selectInterest;
    ArrayList<BaseSpinnerVO> selectCarrer;
    //-----------------
    private boolean mInit = true;
    /**
     * Task id from the promotion save reply, resent with each detail request.
     */
    private String mSaveTaskId = "";


    //-----------------
    //需要加载
    private boolean needLoadCountry;

    //---------------------------------------------------------------
    boolean loadDate = false;
    boolean loadVipGrade = false;
    boolean isSalePromo = true;//true:促销，false:纪念日
    boolean isBirthday = true;//生日纪念，false为节假日纪念
    boolean loadBaseData = false;

    /**
     * Records which button triggered the base-data load: httpBaseData opens the type grid when
     * this is true and the recipient filter when it is false.
     */
    boolean openRemberType = false;//是否打开纪念类型选择

    BaseSpinnerVO selectRemberType;
    private ArrayList<BaseSpinnerVO> mWMListDataType = new ArrayList<>();
    private String smsType;//模板类型选择
    private String smsTag;
    /**
     * One draft per key, holding timer, filter copy, commemoration type and template id plus
     * params. tplMap below holds the matching template body, whose configure list restores
     * mListData.
     */
    HashMap<String, ContentVO> mContentMap = new HashMap<>();//记录之前选择内容
    private HashMap<String, SmsManagerTemplateBodyVO> tplMap = new HashMap<>();//保存template内容
    private MyEditText mEtAheadDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once, and later calls reuse mView. The first request
        // loads template types and styles for the picker's filter spinner.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sms_exercise, container, false);
            initViews();
            initWindowGrid();
            initWindowMoreGrid();
            initWindowTemplate();
            initWindowType();
            initWindowSmsEdit();
            initWindowGroup();
            mHttpType = HTTP_GET_TEMPLATE;

            mBaseFragmentActivity.request("", UrlType.SMS_MANAGER_GET_TEMPLATE_LIST, "...");

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        layoutSubject1 = (LinearLayout) mView.findViewById(R.id.layoutSubject1);
        layoutSubject2 = (LinearLayout) mView.findViewById(R.id.layoutSubject2);
        tvSubject1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        tvSubject2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        line1 = (View) mView.findViewById(R.id.line1);
        line2 = (View) mView.findViewById(R.id.line2);
        topView = mView.findViewById(R.id.topView);
        layoutdays = (LinearLayout) mView.findViewById(R.id.layoutdays);
        tvBirthday = (MyTypefaceTextView) mView.findViewById(R.id.tvBirthday);
        tvRememberDay = (MyTypefaceTextView) mView.findViewById(R.id.tvRememberDay);

        // Switch to the promotion tab. The commemoration draft on screen is saved first, under
        // birthday or the chosen type key (date_unknow when none), while isSalePromo still
        // reflects the old tab. This order matters because updateTempData decides where the
        // template half goes from these flags. Only then is the promotion draft restored.
        layoutSubject1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubject1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                line1.setVisibility(View.VISIBLE);
                tvSubject2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color));
                line2.setVisibility(View.INVISIBLE);
                layoutdays.setVisibility(View.GONE);
                if (isBirthday) {
                    updateTempData(MAP_KEY_BIRTHDAY);
                } else {
                    String key = selectRemberType != null ? selectRemberType.getKey() : MAP_KEY_DATE_UNKNOW;
                    updateTempData(key);
                }

                isSalePromo = true;
                showView();

                setTaskData(mContentMap.get(MAP_KEY_SALE_PRO));
                setTemplateData(MAP_KEY_SALE_PRO);
            }
        });
        // Switch to the commemoration tab after saving the promotion draft. The first visit asks
        // the server for the stored birthday and commemoration settings, and httpGetDate fills the
        // screen. Later visits restore the cached draft for the current sub-mode.
        layoutSubject2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSubject2.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                line2.setVisibility(View.VISIBLE);
                tvSubject1.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color));
                line1.setVisibility(View.INVISIBLE);
                layoutdays.setVisibility(View.VISIBLE);
                updateTempData(MAP_KEY_SALE_PRO);
                isSalePromo = false;
                showView();
                //加载纪念日明细
                if (!loadDate) {
                    mHttpType = HTTP_GET_BIRTHDAY_DATE;
                    mBaseFragmentActivity.request("", UrlType.SMS_MANAGER_TASK_GET, "...");
                } else {
                    if (isBirthday) {
                        setTaskData(mContentMap.get(MAP_KEY_BIRTHDAY));
                        setTemplateData(MAP_KEY_BIRTHDAY);
                    } else {
                        String key = (selectRemberType != null) ? selectRemberType.getKey() : MAP_KEY_DATE_UNKNOW;
                        setTaskData(mContentMap.get(key));
                        setTemplateData(key);
                    }
                }

            }
        });

        // Birthday toggle: saves the commemoration-type draft under the selected type key (or
        // date_unknow) while isBirthday is still false, then restores the birthday draft.
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBirthday.setBackgroundColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                tvBirthday.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
                tvRememberDay.setBackgroundColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
                tvRememberDay.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                String key = (selectRemberType != null) ? selectRemberType.getKey() : MAP_KEY_DATE_UNKNOW;
                updateTempData(key);
                isBirthday = true;
                showView();
                setTaskData(mContentMap.get(MAP_KEY_BIRTHDAY));
                setTemplateData(MAP_KEY_BIRTHDAY);
            }
        });

        // Commemoration-day toggle: the mirror image. It saves the birthday draft while isBirthday
        // is still true, then restores the draft for the selected type.
        tvRememberDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRememberDay.setBackgroundColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                tvRememberDay.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
                tvBirthday.setBackgroundColor(mBaseFragmentActivity.getResources().getColor(R.color.white));
                tvBirthday.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.date_button_bg));
                updateTempData(MAP_KEY_BIRTHDAY);
                isBirthday = false;
                showView();
                String key = (selectRemberType != null) ? selectRemberType.getKey() : MAP_KEY_DATE_UNKNOW;
                setTaskData(mContentMap.get(key));
                setTemplateData(key);
            }
        });

        btnRemberType = (MyInputButton) mView.findViewById(R.id.btnRemberType);
        // Opens the commemoration type grid. Base data is fetched on first use, and openRemberType
        // makes httpBaseData open this grid once the data arrives.
        btnRemberType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRemberType = true;

                if (!loadBaseData) {
                    loadBaseData();
                } else {
                    setWindowGridData(mWMListDataType);
                    setGridSelectedData(selectRemberType);
                    openOrCloseWindowGrid("纪念类型", WINDOW_TYPE_REMBER);
                }
            }
        });

        mEtTitle = (MyEditText) mView.findViewById(R.id.etName);
        mBtnChooseGroup = (MyInputButton) mView.findViewById(R.id.btnChooseGroup);

        // Opens the recipient filter. The same lazy base-data load applies, with openRemberType
        // false so that httpBaseData opens the filter window instead.
        mBtnChooseGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseFragmentActivity.hideSoftInputWindow(mEtTitle);

                openRemberType = false;
                if (!loadBaseData) {
                    loadBaseData();
                } else {
                    openOrCloseWindowGroup();
                }
            }
        });
        // Read-only recipient count, starting at "0"; httpUpVipgrade writes the count returned by
        // the server.
        btnChooseGroupNumber = (MyInputButton) mView.findViewById(R.id.btnChooseGroupNumber);
        btnChooseGroupNumber.setEnable(false);
        btnChooseGroupNumber.setInputValue("0");
        mBtnChooseTemplate = (MyInputButton) mView.findViewById(R.id.btnSmsTemplate);

        // Starts a page-0 template request, which replaces the list, then shows the picker at
        // once; rows appear when the reply lands.
        mBtnChooseTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsTemplateBody(0);
                openOrCloseWindowTemplate();
            }
        });

        mTvSms = (TextView) mView.findViewById(R.id.tvSmsBody);
        // LinkMovementMethod is what lets the ClickableSpans set by changeTextBody receive taps;
        // without it, tapping a placeholder would not open the editor.
        mTvSms.setClickable(true);
        mTvSms.setMovementMethod(LinkMovementMethod.getInstance());

        mDate = (MyDateView) mView.findViewById(R.id.myDate);
        mTime = (MyTimeView) mView.findViewById(R.id.myTime);
        mEtAheadDate = (MyEditText) mView.findViewById(R.id.etBirthdayDate);

        mEtTitle.setMust();
        mEtAheadDate.setMust();
        mDate.setMust();
        mTime.setMust();
        mBtnChooseGroup.setMust(true);
        mBtnChooseTemplate.setMust(true);

        showView();
    }

    /**
     * Shows the fields of the active mode. Promotion shows the title, send date and recipient
     * count. Commemoration hides them and shows days-ahead instead, plus the type button only when
     * the day toggle is selected. The time field stays visible in both modes.
     */
    private void showView() {
        if (isSalePromo) {
            topView.setVisibility(View.VISIBLE);
            mEtTitle.setVisibility(View.VISIBLE);
            btnRemberType.setVisibility(View.GONE);
            btnChooseGroupNumber.setVisibility(View.VISIBLE);
            mDate.setVisibility(View.VISIBLE);
            mEtAheadDate.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.GONE);
            mEtTitle.setVisibility(View.GONE);
            btnChooseGroupNumber.setVisibility(View.GONE);
            mDate.setVisibility(View.GONE);
            mEtAheadDate.setVisibility(View.VISIBLE);
            if (isBirthday) {
                btnRemberType.setVisibility(View.GONE);
            } else {
                btnRemberType.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the template picker overlay once, and openOrCloseWindowTemplate attaches and detaches
     * that same view. FLAG_FULLSCREEN is set only when the activity itself is full screen.
     */
    private void initWindowTemplate() {
        mWindowManagerTemplate = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParamsTemplate = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            //要弹出的全屏，填上面WindowManager.LayoutParams.FLAG_FULLSCREEN
            mWindowManagerParamsTemplate.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsTemplate.format = PixelFormat.RGBA_8888;

        mWindowManagerViewTemplate = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_sms_choose_template, null);

        mWindowManagerBtnConfrimTemplate = (Button) mWindowManagerViewTemplate.findViewById(R.id.btnConfrim);
        // No confirm step: tapping a row selects the template.
        mWindowManagerBtnConfrimTemplate.setVisibility(View.GONE);
        mWindowManagerViewTemplate.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowTemplate();
            }
        });

        mWindowManagerTvTitleTemplate = (TextView) mWindowManagerViewTemplate.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleTemplate.setText("选择模板");

        mSpinnerType = (MySpinnerView) mWindowManagerViewTemplate.findViewById(R.id.spinnerType);

        // Column 0 of the spinner carries template types and column 1 styles, matching the order
        // in which httpGetTemplate fills them. A pick updates that filter and reloads page 0 with
        // both filters.
        mSpinnerType.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
            @Override
            public void onSelect(int pos, Object object) {
                BaseSpinnerVO base = (BaseSpinnerVO) object;
                if (base == null) {
                    return;
                }
                switch (pos) {
                    case 0:
                        smsType = base.getKey();
                        break;
                    case 1:
                        smsTag = base.getKey();
                        break;
                }
                getSmsTemplateBody(0);
            }
        });

        mWindowManagerListViewTemplate = (ListView) mWindowManagerViewTemplate.findViewById(R.id.list);

        mWindowAdapterTemplate = new SmsManagerTemplateBodyAdapter(mBaseFragmentActivity, mWindowManagerListDataTemplate);
        mWindowManagerListViewTemplate.setAdapter(mWindowAdapterTemplate);

        ptrl = (PullToRefreshLayout) mWindowManagerViewTemplate.findViewById(R.id.refresh_view);
        // Pull-down only ends the refresh animation after one second, without refetching.
        // Load-more waits one second and asks for the page implied by the loaded count at 30 per
        // page: 30 rows request page 1, and 60 rows request page 2.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        int pageId = mWindowManagerListDataTemplate.size() / 30;
                        getSmsTemplateBody(pageId);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        // A tap makes the row the active template, builds fresh "XXX" slots for it and closes the
        // picker.
        mWindowManagerListViewTemplate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSmsManagerTemplateBodyVO = mWindowManagerListDataTemplate.get(position);
                fillTemplateContex(null);
                openOrCloseWindowTemplate();
            }
        });

    }

    /**
     * Toggles the template overlay by its flag, and does nothing if no WindowManager was obtained.
     */
    private void openOrCloseWindowTemplate() {
        if (mWindowManagerTemplate != null) {
            if (mIsWindowMangerShowTemplate) {
                mWindowManagerTemplate.removeView(mWindowManagerViewTemplate);
            } else {
                mWindowManagerTemplate.addView(mWindowManagerViewTemplate, mWindowManagerParamsTemplate);
            }
            mIsWindowMangerShowTemplate = !mIsWindowMangerShowTemplate;
        }
    }

    private void fillTemplateContex(ArrayList<SmsTemplateParamsVO> mListOldData) {
        // Shows mSmsManagerTemplateBodyVO, which must be set, and rebuilds mListData. With a null
        // argument it makes getParams() fresh slots numbered from 1, each "XXX" in free-text mode:
        // 2 params give slots "1" and "2", both "XXX". Otherwise the given entries are added as
        // they are. Either way the body text is re-rendered.
        mBtnChooseTemplate.setInputValue(mSmsManagerTemplateBodyVO.getName());
        mSmsSourceBody = mSmsManagerTemplateBodyVO.getDesription();
        mTvSms.setText(mSmsSourceBody);

        int params = mSmsManagerTemplateBodyVO.getParams();
        mListData.clear();
        if (mListOldData == null) {
            for (int i = 0; i < params; i++) {
                SmsTemplateParamsVO sms = new SmsTemplateParamsVO();
                sms.setIndex((i + 1) + "");
                sms.setKey("");
                sms.setValue("XXX");
                sms.setValueMode("1");
                mListData.add(sms);
            }
        } else {
            mListData.addAll(mListOldData);
        }
        changeTextBody();
    }

    /**
     * 当前选中数据
     */
    private void getCurrentTemplateContext() {
        // Snapshots the current slot values of the active template, joined with commas: "Tom" and
        // "$shop_name" give "Tom,$shop_name". Nothing is saved when no template is chosen, and the
        // target key comes from the current mode flags.
        if (mSmsManagerTemplateBodyVO == null) {
            return;
        }
        String currentParams = "";
        for (SmsTemplateParamsVO vo : mListData) {
            currentParams = currentParams + vo.getValue() + ",";
        }
        if (!TextUtils.isEmpty(currentParams)) {
            currentParams = currentParams.substring(0, currentParams.length() - 1);
        }

        if (isSalePromo) {
            getCurrentTemplateContext(MAP_KEY_SALE_PRO, currentParams);
        } else {
            if (isBirthday) {
                getCurrentTemplateContext(MAP_KEY_BIRTHDAY, currentParams);
            } else {
                String key = (selectRemberType != null) ? selectRemberType.getKey() : MAP_KEY_DATE_UNKNOW;
                getCurrentTemplateContext(key, currentParams);
            }
        }

    }

    /**
     * Writes the template id and params into the ContentVO for key, creating it if missing, then
     * regenerates tplMap[key] from them. generateTemplateBody replaces that entry with a body that
     * has no name or description, so the lines below copy both from the active template.
     * setTemplateData can then show the draft without a server call.
     */
    private void getCurrentTemplateContext(String key, String currentParams) {
        ContentVO contentVO = mContentMap.get(key);
        if (contentVO == null) {
            contentVO = new ContentVO();
        }
        TplVO tplVO = contentVO.getTpl();
        if (tplVO == null) {
            tplVO = new TplVO();
        }
        tplVO.setId(mSmsManagerTemplateBodyVO.getId() + "");
        tplVO.setParams(currentParams);
        contentVO.setTpl(tplVO);
        mContentMap.put(key, contentVO);

        generateTemplateBody(key, tplVO);

        //保存body
        SmsManagerTemplateBodyVO templateBodyVO = tplMap.get(key);
        if (templateBodyVO == null) {
            templateBodyVO = new SmsManagerTemplateBodyVO();
        }
        templateBodyVO.setDesription(mSmsManagerTemplateBodyVO.getDesription());
        templateBodyVO.setName(mSmsManagerTemplateBodyVO.getName());
        tplMap.put(key, templateBodyVO);
    }

    /**
     * Builds the placeholder editor overlay once, along with the list of fill options shown by its
     * type button.
     */
    private void initWindowSmsEdit() {

        mWindowManagerSmsEdit = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParamsSmsEdit = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            //要弹出的全屏，填上面WindowManager.LayoutParams.FLAG_FULLSCREEN
            mWindowManagerParamsSmsEdit.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsSmsEdit.format = PixelFormat.RGBA_8888;

        mWindowManagerViewSmsEdit = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_sms_template, null);

        mWindowManagerViewSmsEdit.findViewById(R.id.layoutCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowSmsEdit();
            }
        });
        mWindowManagerBtnConfrimSmsEdit = (Button) mWindowManagerViewSmsEdit.findViewById(R.id.btnConfrim);

        // Confirm writes into mWindowVO, an entry of mListData, then re-renders. Free text may not
        // be empty, and its ASCII commas become full-width ones. This is needed because the params
        // are joined with "," on save and split on "," in generateTemplateBody, so "a,b" would
        // otherwise turn into two parameters. A variable choice needs a non-empty key and is
        // stored with mode "0".
        mWindowManagerBtnConfrimSmsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择的是自定义
                if ("0".equals(typeBaseSpinnerVo.getKey())) {
                    String value = mWMEtBodySmsEdit.getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        value = value.replaceAll(",", "，");//不能出现逗号
                    } else {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入自定义内容");
                        return;
                    }
                    mWindowVO.setValueMode("1");
                    mWindowVO.setValue(value);
                } else {
                    String key = typeBaseSpinnerVo.getKey();
                    if (TextUtils.isEmpty(key)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择");
                        return;
                    }
                    mWindowVO.setValueMode("0");
                    mWindowVO.setValue(key);
                }

                changeTextBody();
                openOrCloseWindowSmsEdit();
            }
        });
        mWmSpinnerTypeSmsEdit = (MyInputButton) mWindowManagerViewSmsEdit.findViewById(R.id.mibType);
        mWmSpinnerTypeSmsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowType("请选择");
            }
        });
        mWMEtBodySmsEdit = (EditText) mWindowManagerViewSmsEdit.findViewById(R.id.etBody);
        OtherUtil.setEditTextCursor(mWMEtBodySmsEdit);
        //可以自动填充的类型
        BaseSpinnerVO v0 = new BaseSpinnerVO();
        v0.setKey("0");
        v0.setName("自定义");

        BaseSpinnerVO v1 = new BaseSpinnerVO();
        v1.setKey("$memberMobile");
        v1.setName("客户手机号");

        BaseSpinnerVO v2 = new BaseSpinnerVO();
        v2.setKey("$memberName");
        v2.setName("客户名称");

        BaseSpinnerVO v3 = new BaseSpinnerVO();
        v3.setKey("$typeName");
        v3.setName("客户级别");

        BaseSpinnerVO v4 = new BaseSpinnerVO();
        v4.setKey("$shop_address");
        v4.setName("分销商地址");

        BaseSpinnerVO v5 = new BaseSpinnerVO();
        v5.setKey("$shop_phone");
        v5.setName("分销商电话");

        BaseSpinnerVO v6 = new BaseSpinnerVO();
        v6.setKey("$shop_name");
        v6.setName("分销商名称");

        typeBaseSpinnerVo = v0;
        mWmSpinnerTypeSmsEdit.setInputValue(v0.getName());
        mListSpinner.add(v0);
        mListSpinner.add(v1);
        mListSpinner.add(v2);
        mListSpinner.add(v3);
        mListSpinner.add(v6);
        mListSpinner.add(v5);
        mListSpinner.add(v4);
        setTypeSpinnerData(mListSpinner);
    }

    /**
     * Opens or closes the placeholder editor for mWindowVO, which the span click sets before
     * calling this. On opening, the choice resets to free text. A free-text slot shows its value
     * in the editor, with the "XXX" marker shown as empty, and marks option 0 selected. A variable
     * slot hides the editor and selects the option whose key equals the value; with no match, the
     * button shows an empty name and the choice stays free text.
     */
    private void openOrCloseWindowSmsEdit() {
        if (mWindowManagerSmsEdit != null) {
            if (mIsWindowMangerShowSmsEdit) {
                mWindowManagerSmsEdit.removeView(mWindowManagerViewSmsEdit);
            } else {
                typeBaseSpinnerVo = new BaseSpinnerVO();
                typeBaseSpinnerVo.setKey("0");
                typeBaseSpinnerVo.setName("自定义");
                //得到已有的值
                if (!TextUtils.isEmpty(mWindowVO.getValueMode()) && mWindowVO.getValueMode().equals("1")) {
                    mWMEtBodySmsEdit.setVisibility(View.VISIBLE);
                    String inputValue = mWindowVO.getValue();
                    if (!TextUtils.isEmpty(inputValue) && inputValue.equals("XXX")) {
                        inputValue = "";
                    }
                    mWMEtBodySmsEdit.setText(inputValue);

                    for (int i = 0; i < mListSpinner.size(); i++) {
                        BaseSpinnerVO vo = mListSpinner.get(i);
                        if (i == 0) {
                            vo.setSelect(true);
                        } else {
                            vo.setSelect(false);
                        }
                    }
                } else {
                    mWMEtBodySmsEdit.setVisibility(View.GONE);
                    String name = "";
                    //粗选种类
                    for (int i = 0; i < mListSpinner.size(); i++) {
                        BaseSpinnerVO spinnerVO = mListSpinner.get(i);
                        spinnerVO.setSelect(false);
                        if (spinnerVO.getKey().equals(mWindowVO.getValue())) {
                            spinnerVO.setSelect(true);
                            name = spinnerVO.getName();

                            typeBaseSpinnerVo = new BaseSpinnerVO();
                            typeBaseSpinnerVo.setKey(spinnerVO.getKey());
                            typeBaseSpinnerVo.setName(name);
                        }
                    }
                    if (mWindowAdapterSmsTemplate != null) {
                        mWindowAdapterSmsTemplate.notifyDataSetChanged();
                    }
                    mWmSpinnerTypeSmsEdit.setInputValue(name);
                }


                mWindowManagerSmsEdit.addView(mWindowManagerViewSmsEdit, mWindowManagerParamsSmsEdit);
            }
            mIsWindowMangerShowSmsEdit = !mIsWindowMangerShowSmsEdit;
        }
    }

    /**
     * Page 0 tags the reply to replace the picker list, and any other page tags it to append.
     * type_id and tag_id come from the spinner picks and are null until the user picks something
     * there.
     */
    private void getSmsTemplateBody(int pageId) {

        if (pageId == 0) {
            mHttpType = HTTP_GET_TEMPLATE_ALL;
        } else {
            mHttpType = HTTP_GET_TEMPLATE_LOAD_MORE;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("type_id", smsType);
        map.put("tag_id", smsTag);
        map.put("page_id", "" + pageId);
        mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_GET_TEMPLATE_BODY, "...");
    }

    /**
     * The activity's top button becomes the confirm button each time the fragment resumes. It
     * saves according to the active tab: commemoration through onSaveBirthday, promotion through
     * onSave.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setVisibility(View.GONE);
        }
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("确定");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpinnerType.onPressBack();
                    if (!isSalePromo) {
                        onSaveBirthday();
                    } else {
                        onSave();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSpinnerType.onPressBack();
    }

    /**
     * Fetches customer grades; httpGetVipGrade opens the grade grid when they arrive.
     */
    private void getVip() {
        mHttpType = HTTP_GET_VIPGRADE;
        mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST, "客户级别列表获取中...");
    }

    /**
     * 保存基本信息
     */
    private void onSave() {
        //验证信息
        String title = mEtTitle.getInputValue();
        // Checks run in order and stop at the first failure: title, chosen template, every slot
        // filled (no "XXX" left), send date, send time, a send moment after now, a recipient
        // filter, and a recipient count of at least 1.
        if (TextUtils.isEmpty(title)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入短信名称");
            return;
        }
        if (mSmsManagerTemplateBodyVO == null) {//没有选择过短信
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择模板");
            return;
        }
        String params = "";
        for (SmsTemplateParamsVO vo : mListData) {
            if (!TextUtils.isEmpty(vo.getValue()) && vo.getValue().equals("XXX")) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请将模板内容全部填充");
                return;
            }
            params = params + vo.getValue() + ",";
        }
        if (!TextUtils.isEmpty(params)) {
            params = params.substring(0, params.length() - 1);
        }
        String dateStr = mDate.getInputValue();
        if (TextUtils.isEmpty(dateStr)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请指定发送日期");
            return;
        }
        String currentDate = DateUtils.getCurrentDate();

        String time = mTime.getInputValue();
        if (TextUtils.isEmpty(time)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请指定发送时间");
            return;
        }
        // The plan time is the date, a space, the time and ":00", so time "09:30" ends in
        // "09:30:00". The same string is sent as plan_time.
        if (DateUtils.getNowDayDis(dateStr + " " + time + ":00", currentDate) <= 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "发送日期不能小于当前");
            return;
        }

        if (groupVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请设置发送人群");
            return;
        }
        if (OtherUtil.parseInt(mMsgCount) < 1) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "发送人数不能为零");
            return;
        }

        // The whole groupVO object goes under "limit". On success, httpSave stores the task id and
        // starts the detail requests.
        mHttpType = HTTP_SAVE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("tpl_id", mSmsManagerTemplateBodyVO.getId() + "");
        map.put("params", params);
        map.put("type", "2");
        map.put("plan_time", dateStr + " " + time + ":00");
        map.put("msg_count", mMsgCount);
        map.put("limit", groupVO);
        mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_ADD_TASK, "", true, 0);

    }

    /**
     * 保存基本信息
     */
    private void onSaveBirthday() {
        //验证信息
        if (mSmsManagerTemplateBodyVO == null) {//没有选择过短信
            // Commemoration save requires a template with all slots filled, days ahead below 31
            // and a send time, plus a commemoration type when the day toggle is on. The recipient
            // filter is optional here.
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择模板");
            return;
        }
        String params = "";
        for (SmsTemplateParamsVO vo : mListData) {
            if (!TextUtils.isEmpty(vo.getValue()) && vo.getValue().equals("XXX")) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请将模板内容全部填充");
                return;
            }
            params = params + vo.getValue() + ",";
        }
        if (!TextUtils.isEmpty(params)) {
            params = params.substring(0, params.length() - 1);
        }


        String days = mEtAheadDate.getInputValue();
        if (TextUtils.isEmpty(days)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入提前几天发送");
            return;
        }
        // A value of "30" passes, while "31" and above are refused.
        if (OtherUtil.parseInt(days) >= 31) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "提前时间不能超过31天");
            return;
        }


        String time = mTime.getInputValue();
        if (TextUtils.isEmpty(time)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请指定发送时间");
            return;
        }


        mHttpType = HTTP_SAVE_BIRTHDAY;
        HashMap<String, Object> map = new HashMap<>();

        // Payload shape: mode is "birthday" or "date", and values holds type (date mode only), tpl
        // {id, params}, an optional limit and timer {ahead, clock}. With 3 days and 08:00 the
        // timer is {ahead:"3", clock:"08:00:00"}.
        if (isBirthday) {
            map.put("mode", "birthday");
        } else {
            map.put("mode", "date");
        }

        HashMap<String, Object> values = new HashMap<>();
        if (!isBirthday) {
            if (selectRemberType != null) {
                values.put("type", selectRemberType.getKey());
            } else {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择纪念类型");
                return;
            }
        }

        HashMap<String, Object> tpl = new HashMap<>();
        tpl.put("id", mSmsManagerTemplateBodyVO.getId() + "");
        tpl.put("params", params);
        values.put("tpl", tpl);


        if (groupVO != null) {
            values.put("limit", groupVO);
        }

        HashMap<String, Object> timer = new HashMap<>();
        timer.put("ahead", days);
        timer.put("clock", time + ":00");

        values.put("timer", timer);

        map.put("values", values);
        mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_TASK_SET, "", true, 0);
    }

    /**
     * 保存任务明细
     */
    private void onSaveTaskDetail() {
        // Sends the saved task id for a detail step. httpSaveDetail calls this again for as long
        // as the reply says doNext, then closes the fragment.
        mHttpType = HTTP_SAVE_DETAIL;
        HashMap<String, String> map = new HashMap<>();
        map.put("task_id", mSaveTaskId);
        mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_ADD_TASK_DETAIL, "...");
    }

    /**
     * Asks for one template's details by id, passing a path suffix built from File.separator,
     * which is "/" on Android: id "12" gives "/12/config". httpGetTemplateDetail handles the
     * reply.
     */
    private void getTemplateById(String tplId) {
        mHttpType = HTTP_GET_TEMPLATE_DETAIL;
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_id", true);

        StringBuffer sb = new StringBuffer();
        sb.append(File.separator);
        sb.append(tplId);
        sb.append(File.separator);
        sb.append("config");
        mBaseFragmentActivity.request(map, UrlType.SMS_TEMPLATE_EDIT, "...", sb);

    }

    /**
     * Single reply entry point: parses content according to mHttpType and ignores unknown tags.
     */
    @Override
    public void onUploadFinish(String content) {
        switch (mHttpType) {
            case HTTP_GET_VIPGRADE:
                httpGetVipGrade(content);
                break;
            case HTTP_GET_TEMPLATE:
                httpGetTemplate(content);
                break;
            case HTTP_GET_TEMPLATE_ALL:
                httpGetTemplateAll(content, false);
                break;
            case HTTP_GET_TEMPLATE_LOAD_MORE:
                httpGetTemplateAll(content, true);
                break;
            case HTTP_UP_VIPGRADE:
                httpUpVipgrade(content);
                break;
            case HTTP_SAVE:
                httpSave(content);
                break;
            case HTTP_SAVE_DETAIL:
                httpSaveDetail(content);
                break;
            case HTTP_SAVE_BIRTHDAY:
                httpBirthday(content);
                break;
            case HTTP_SMS_SEND:
                httpSmsSend(content);
                break;
            case HTTP_GET_BASE_DATA:
                httpBaseData(content);
                break;
            case HTTP_GET_BIRTHDAY_DATE:
                httpGetDate(content);
                break;
            case HTTP_AREA_COUNTRIES:
                httpAreaCountries(content);
                break;
            case HTTP_GET_TEMPLATE_DETAIL:
                httpGetTemplateDetail(content);
                break;
            default:
                break;
        }
    }

    /**
     * Handles template details for a stored commemoration draft. Replies are dropped in promotion
     * mode, and in day mode when no type is chosen. The fetched name and description are merged
     * into the cached tplMap body, which keeps its slot list parsed from the stored params; with
     * no cached body, the fetched one is stored as is. The result becomes the active template, and
     * a null slot list there yields fresh "XXX" slots.
     */
    private void httpGetTemplateDetail(String content) {
        ResponseTemplateDetail detail = JsonUtils.fromJson(content, ResponseTemplateDetail.class);
        if (detail == null) {
            return;
        }
        if (!detail.isState()) {
            String msg = detail.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "获取模板失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            return;
        }

        SmsManagerTemplateBodyVO vo = detail.getData();
        if (vo == null) {
            return;
        }
        //只在纪念日模式下更新
        if (isSalePromo) {
            return;
        }
        String key = null;
        if (isBirthday) {
            key = MAP_KEY_BIRTHDAY;
            SmsManagerTemplateBodyVO templateBodyVO = tplMap.get(key);
            if (templateBodyVO != null) {
                templateBodyVO.setName(vo.getName());
                templateBodyVO.setDesription(vo.getDesription());
                vo = templateBodyVO;
            }
            tplMap.put(key, vo);
        } else {
            if (selectRemberType == null) {
                return;
            }
            key = selectRemberType.getKey();
            SmsManagerTemplateBodyVO templateBodyVO = tplMap.get(key);
            if (templateBodyVO != null) {
                templateBodyVO.setName(vo.getName());
                templateBodyVO.setDesription(vo.getDesription());
                vo = templateBodyVO;
            }
            tplMap.put(key, vo);
        }

        if (key == null) {
            return;
        }
        mSmsManagerTemplateBodyVO = tplMap.get(key);
        fillTemplateContex(mSmsManagerTemplateBodyVO.getConfigure());
    }

    /**
     * Handles the stored commemoration settings. loadDate is set before parsing, so even an
     * unparsable reply is not requested again. The drafts are rebuilt: each date entry is stored
     * under its type, with its template body regenerated from its params when it has a template.
     * The birthday entry is put on screen.
     */
    private void httpGetDate(String content) {
        loadDate = true;
        DataVO dataVO = JsonUtils.fromJson(content, DataVO.class);
        if (dataVO == null) {
            return;
        }
        mContentMap.clear();

        ArrayList<ContentVO> date = dataVO.getDate();
        if (date != null) {
            for (ContentVO vo : date) {
                mContentMap.put(vo.getType(), vo);
                if (vo == null) {
                    continue;
                }
                TplVO tplVO = vo.getTpl();
                if (tplVO == null) {
                    continue;
                }
                generateTemplateBody(vo.getType(), tplVO);
            }
        }
        ContentVO birthday = dataVO.getBirthday();
        if (birthday != null) {
            mContentMap.put(MAP_KEY_BIRTHDAY, birthday);
            setTaskData(birthday);

            TplVO tplVO = birthday.getTpl();
            if (tplVO == null) {
                return;
            }
            // The body is rebuilt before the fetch, so the id and slots are already in place when
            // the name and text arrive from getTemplateById.
            generateTemplateBody(MAP_KEY_BIRTHDAY, tplVO);
            //发请求查模板信息
            getTemplateById(tplVO.getId());
        }
    }

    /**
     * Rebuilds a template body for key from a stored id and params string, replacing any tplMap
     * entry. "Tom,$memberName" gives slot 1 "Tom" in free-text mode, slot 2 "$memberName" in
     * variable mode (only it matches an option key), and a param count of 2. Name and description
     * are left empty, and an empty params string gives an empty slot list.
     */
    private void generateTemplateBody(String key, TplVO tplVO) {
        SmsManagerTemplateBodyVO body = new SmsManagerTemplateBodyVO();
        body.setId(OtherUtil.parseInt(tplVO.getId()));

        ArrayList<SmsTemplateParamsVO> bodyParams = new ArrayList<>();
        String params = tplVO.getParams();
        if (!TextUtils.isEmpty(params)) {
            String[] strs = params.split(",");
            if (strs != null) {
                for (int i = 0; i < strs.length; i++) {
                    SmsTemplateParamsVO paramsVO = new SmsTemplateParamsVO();
                    paramsVO.setIndex((i + 1) + "");
                    paramsVO.setKey("");
                    String value = strs[i];
                    paramsVO.setValue(value);
                    paramsVO.setValueMode("1");//默认自定义

                    for (BaseSpinnerVO target : mListSpinner) {
                        // A slot whose value equals an option key is treated as a variable.
                        if (value.equals(target.getKey())) {
                            paramsVO.setValueMode("0");
                            break;
                        }
                    }
                    bodyParams.add(paramsVO);
                }
            }
            body.setParams(strs.length);
        }

        body.setConfigure(bodyParams);
        tplMap.put(key, body);
    }

    /**
     * Handles member base data. The commemoration types go into mWMListDataType, and the type grid
     * opens at once when the type button asked for the load. When base info is present, the career
     * and interest lists are filled, and the recipient filter opens if the group button asked.
     */
    private void httpBaseData(String content) {
        loadBaseData = true;
        MemberBaseDataVO mBData = JsonUtils.fromJson(content, MemberBaseDataVO.class);
        if (mBData == null) {
            return;
        }
        mWMListDataType.clear();
        MemberBaseDataVO.MemberBaseVo mBDataBase = mBData.getBase();
        for (MemberBaseDataVO.MemberDateType dType : mBData.getdType()) {
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey(dType.getId());
            vo.setName(dType.getTitle());
            mWMListDataType.add(vo);
        }
        if (openRemberType) {
            setWindowGridData(mWMListDataType);
            setGridSelectedData(selectRemberType);
            openOrCloseWindowGrid("纪念类型", WINDOW_TYPE_REMBER);
        }

        if (mBDataBase != null) {
            //发送客户-职业
            listCarrer.clear();
            // The career list is rebuilt on each reply and starts with an "全部" entry whose key is
            // empty.
            listCarrer.add(new BaseSpinnerVO(0, "全部", "", ""));
            ArrayList<MemberBaseDataVO.MemberBaseOccuptionVo> occuptionVos = mBDataBase.getOccuption();
            if (occuptionVos != null) {
                for (MemberBaseDataVO.MemberBaseOccuptionVo vo : occuptionVos) {
                    BaseSpinnerVO spinnerVO1 = new BaseSpinnerVO();
                    spinnerVO1.setKey(vo.getId() + "");
                    spinnerVO1.setName(vo.getOccupation());
                    listCarrer.add(spinnerVO1);
                }
            }

            //发送客户-兴趣
            ArrayList<MemberBaseDataVO.MemberBaseInterestVo> interestVos = mBDataBase.getInterest();
            listInterest.add(new BaseSpinnerVO(0, "全部", "", ""));
            if (interestVos != null) {
                for (MemberBaseDataVO.MemberBaseInterestVo vo : interestVos) {
                    BaseSpinnerVO spinnerVO1 = new BaseSpinnerVO();
                    spinnerVO1.setKey(vo.getId() + "");
                    spinnerVO1.setName(vo.getInterest());
                    listInterest.add(spinnerVO1);
                }
            }

            if (!openRemberType) {
                openOrCloseWindowGroup();
            }
        }
    }

    /**
     * 复原界面
     */
    private void setTaskData(ContentVO vo) {
        // Puts a draft on screen. Timer, group label and type label are blanked and the filter is
        // reset first, so fields the draft lacks end up empty; a null draft leaves everything
        // blank. A clock such as "08:30:00" splits into three parts and shows as "08:30"; any
        // other shape leaves the time empty. The type restores selectRemberType only if it is
        // found in the loaded type list.
        mEtAheadDate.setInputValue("");
        mTime.setInputValue("");
        mBtnChooseGroup.setInputValue("");
        btnRemberType.setInputValue("");
        resetView();
        if (vo == null) {
            return;
        }
        TimerVO timerVO = vo.getTimer();
        if (timerVO != null) {
            mEtAheadDate.setInputValue(timerVO.getAhead());
            String clock = timerVO.getClock();
            if (!TextUtils.isEmpty(clock)) {
                String[] times = clock.split(":");
                if (times != null && times.length == 3) {
                    mTime.setInputValue(times[0] + ":" + times[1]);
                }
            }
        }
        String type = vo.getType();
        if (!TextUtils.isEmpty(type)) {
            for (BaseSpinnerVO vo1 : mWMListDataType) {
                if (type.equals(vo1.getKey())) {
                    selectRemberType = vo1;
                    btnRemberType.setInputValue(vo1.getName());
                    break;
                }
            }
        }

        // setGroupData resets the filter again and adopts the draft's limit as groupVO, which may
        // be null.
        setGroupData(vo.getLimit());
    }

    /**
     * Shows the template saved for key. A missing key clears the template, slots and body text,
     * while a key mapped to null changes nothing.
     */
    private void setTemplateData(String key) {
        if (tplMap.containsKey(key)) {
            SmsManagerTemplateBodyVO vo = tplMap.get(key);
            if (vo != null) {
                mSmsManagerTemplateBodyVO = vo;
                fillTemplateContex(vo.getConfigure());
            }
        } else {
            mSmsManagerTemplateBodyVO = null;
            mListData.clear();
            mBtnChooseTemplate.setInputValue("");
            mSmsSourceBody = "";
            mTvSms.setText("");
        }
    }

    /**
     * 更新数据
     */
    private void updateTempData(String key) {
        // Saves the screen into key's draft, then saves the active template. The template half
        // goes to the key chosen by the current isSalePromo and isBirthday flags, not to this
        // argument, so callers must call this before changing those flags.
        ContentVO vo = getTaskTempData(mContentMap.get(key));
        mContentMap.put(key, vo);
        getCurrentTemplateContext();
    }

    /**
     * Builds the draft from the widgets. A new TimerVO replaces the old one, so blank fields clear
     * what was stored, and the clock gains seconds: "09:15" becomes "09:15:00". The type is set
     * only for a commemoration-day draft. The filter is stored as a copy, so later edits to
     * groupVO do not reach the draft; when groupVO is null, the draft keeps its earlier limit.
     */
    private ContentVO getTaskTempData(ContentVO vo) {
        if (vo == null) {
            vo = new ContentVO();
        }
        String days = mEtAheadDate.getInputValue();
        TimerVO timerVO = new TimerVO();
        if (!TextUtils.isEmpty(days)) {
            timerVO.setAhead(days);
        }
        String time = mTime.getInputValue();
        if (!TextUtils.isEmpty(time)) {
            timerVO.setClock(time + ":00");
        }
        vo.setTimer(timerVO);

        if (!isSalePromo && !isBirthday) {
            if (selectRemberType != null) {
                vo.setType(selectRemberType.getKey());
            }
        }
        if (groupVO != null) {
            vo.setLimit(groupVO.getCopy());
        }
        return vo;
    }

    /**
     * Handles the towns for the chosen city and district, each using its name as both label and
     * key. With needLoadCountry false, the town choice resets to "全部". With it true (set when the
     * empty town button was tapped), the previous choice is kept if it had a key, and the popup
     * opens.
     */
    private void httpAreaCountries(String content) {
        ArrayList<AreaCountries> list = JsonUtils.fromJson(content, new TypeToken<List<AreaCountries>>() {
        }.getType());
        if (list != null) {
            ArrayList<BaseSpinnerVO> listRoad = new ArrayList<>();
            for (AreaCountries country : list) {
                listRoad.add(new BaseSpinnerVO(0, country.getName(), country.getName(), ""));
            }
            BaseSpinnerVO vo = mTvRoad.getInputValue();
            mTvRoad.setData(listRoad);
            if (!needLoadCountry) {
                mTvRoad.setInputValue(new BaseSpinnerVO(-1, "全部", "", ""));
                return;
            }
            if (vo != null && !TextUtils.isEmpty(vo.getKey())) {
                mTvRoad.setInputValue(vo);
            }
            mTvRoad.showPopup();
        }
    }

    /**
     * Reply to a send request: a true data field shows a success dialog that closes the fragment,
     * while false sends the same task id again.
     */
    private void httpSmsSend(String content) {
        LogUtil.printGlobalLog(content);
        HashMap<String, Object> map = JsonUtils.fromJson(content, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("data");
        if (state) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "发送成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            mHttpType = HTTP_SMS_SEND;
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("task_id", mSaveTaskId);
            mBaseFragmentActivity.request(map1, UrlType.SMS_TASK_SEND, "发送短信");
        }
    }

    /**
     * Reply to the commemoration save, where the map's state value is cast to boolean. Success
     * closes the fragment; otherwise the server message, or a default, is shown.
     */
    private void httpBirthday(String content) {
        if (TextUtils.isEmpty(content)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
            return;
        }
        HashMap<String, Object> map = JsonUtils.fromJson(content, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        if (state) {
            closeFragment();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Detail step reply. While the data says doNext, another detail request goes out; the loop
     * ends when doNext is false or data is absent, and the fragment then closes. A failed state
     * shows the server message.
     */
    private void httpSaveDetail(String content) {
        ResponseDetailVO data = JsonUtils.fromJson(content, ResponseDetailVO.class);
        if (data == null) {
            return;
        }
        if (data.isState()) {
            ResponseDataVO vo = data.getData();
            if (vo != null) {
                if (vo.isDoNext()) {
                    onSaveTaskDetail();
                    return;
                }
            }
            closeFragment();
        } else {
            String msg = data.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "新增任务失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);

        }
    }

    /**
     * Promotion save reply. Numbers read into the Object map arrive as double, hence the cast
     * chain: task_id 57.0 is stored as "57". The detail step then begins.
     */
    private void httpSave(String content) {
        if (TextUtils.isEmpty(content)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
            return;
        }
        HashMap<String, Object> map = JsonUtils.fromJson(content, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        if (state) {
            double taskId = (double) map.get("task_id");
            mSaveTaskId = (int) taskId + "";

            onSaveTaskDetail();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Recipient count reply. The count field is reset to "0" first, so a failure leaves zero. A
     * count of 0 prompts and keeps the filter window open. Any other count is shown, the window
     * closes and the group button reads "已选". mMsgCount keeps the returned value either way, and
     * onSave checks it.
     */
    private void httpUpVipgrade(String content) {
        btnChooseGroupNumber.setInputValue("0");
        HashMap<String, Object> map = JsonUtils.fromJson(content, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        if (state) {
            mMsgCount = (String) map.get("data");
            if (OtherUtil.parseInt(mMsgCount) == 0) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "该发送人群无客户，请重新选择");
                return;
            }
            btnChooseGroupNumber.setInputValue(mMsgCount);
            openOrCloseWindowGroup();
            mBtnChooseGroup.setInputValue("已选");
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "获取发送客户失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Fills the picker's two filter columns, types in column 0 and styles in column 1, each led by
     * a keyless "all" entry.
     */
    private void httpGetTemplate(String content) {
        ResponseSmsTemplateVO templateVO = JsonUtils.fromJson(content, ResponseSmsTemplateVO.class);
        if (templateVO != null) {
            ArrayList<SmsTemplateVO> types = templateVO.getTypes();
            if (types != null) {
                ArrayList<Object> listType = new ArrayList<>();
                BaseSpinnerVO spinnerVO1 = new BaseSpinnerVO();
                spinnerVO1.setName("全部模板");
                listType.add(spinnerVO1);

                for (SmsTemplateVO vo : types) {
                    BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                    spinnerVO.setKey(vo.getId());
                    spinnerVO.setName(vo.getName());
                    listType.add(spinnerVO);
                }
                mSpinnerType.setViewContent(0, listType);
            }
            ArrayList<SmsTemplateVO> tags = templateVO.getTags();
            if (tags != null) {
                ArrayList<Object> listType = new ArrayList<>();
                BaseSpinnerVO spinnerVO1 = new BaseSpinnerVO();
                spinnerVO1.setName("全部风格");
                listType.add(spinnerVO1);

                for (SmsTemplateVO vo : tags) {
                    BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                    spinnerVO.setKey(vo.getId());
                    spinnerVO.setName(vo.getName());
                    listType.add(spinnerVO);
                }
                mSpinnerType.setViewContent(1, listType);

            }
        }
    }

    /**
     * Customer grades reply. loadVipGrade is set so later taps reuse the list, which is rebuilt
     * with "全部" first and each grade's typeId as key. The grade grid then opens, preloaded with
     * the current picks.
     */
    private void httpGetVipGrade(String content) {
        loadVipGrade = true;
        List<VipGradeVO> vipGradeVO = JsonUtils.fromJson(content, new TypeToken<List<VipGradeVO>>() {
        }.getType());
        listDataVipGrade.clear();
        listDataVipGrade.add(new BaseSpinnerVO(0, "全部", "", ""));
        if (vipGradeVO != null) {
            for (VipGradeVO vipGrade : vipGradeVO) {
                BaseSpinnerVO vo = new BaseSpinnerVO(0, vipGrade.getTypeName(), vipGrade.getTypeId() + "", "");
                listDataVipGrade.add(vo);
            }
        }
        setMoreGridData(listDataVipGrade, WINDOW_TYPE_VIP_GRADE);
        setMoreSelectedGridData(selectVipGrade);
        openOrCloseWindowMoreGrid("客户级别");
    }

    /**
     * Template page reply. Page 0 replaces the list and later pages append to it. Pull-up stays on
     * only after a full page: 30 rows may have more behind them, while 12 rows mean the end. A
     * null parse leaves the list cleared on page 0 and the pull-up setting untouched.
     */
    private void httpGetTemplateAll(String content, boolean isLoadMore) {
        List<SmsManagerTemplateBodyVO> listSmsTemplate = JsonUtils.fromJson(content, new TypeToken<List<SmsManagerTemplateBodyVO>>() {
        }.getType());
        if (!isLoadMore) {
            mWindowManagerListDataTemplate.clear();
        }
        if (listSmsTemplate != null) {
            mWindowManagerListDataTemplate.addAll(listSmsTemplate);
            if (listSmsTemplate.size() >= 30) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }

        mWindowAdapterTemplate.notifyDataSetChanged();
    }


    /**
     * Renders mSmsSourceBody with each placeholder replaced and made tappable. Pass one swaps the
     * i-th brace pair for getReplayText(i); the result keeps its braces, so the next search still
     * finds pair i+1. "Hi {1}, at {2}" with slots "Tom" and "$shop_name" becomes "Hi {1:Tom}, at
     * {2:分销商名称}". Pass two records the final positions, and a failed replacement leaves that pair
     * as it was.
     */
    private void changeTextBody() {
        if (TextUtils.isEmpty(mSmsSourceBody)) {
            mTvSms.setText("");
            return;
        }
        String destStr = new String(mSmsSourceBody);
        int size = mListData.size();

        for (int i = 0; i < size; i++) {
            TextPositionVO vo = getTextPositionVO(destStr, i);
            if (vo != null) {
                try {
                    String dest = getReplayText(vo.getIndex());
                    destStr = destStr.substring(0, vo.getStart()) + dest + destStr.substring(vo.getEnd() + 1);
                } catch (Exception e) {

                }
            }
        }

        mListTextPosition.clear();
        for (int i = 0; i < size; i++) {
            TextPositionVO vo = getTextPositionVO(destStr, i);
            if (vo != null) {
                mListTextPosition.add(vo);
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(destStr);
        for (final TextPositionVO vo : mListTextPosition) {

            // end points at the closing brace, so end + 1 is the exclusive span end and both
            // braces are included.
            builder.setSpan(new UnderlineSpan(), vo.getStart(), vo.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Span index i maps to mListData[i]: a tap selects that slot and opens the editor,
            // while indexes beyond the list are ignored.
            builder.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int index = vo.getIndex();
                    if (index >= mListData.size()) {
                        return;
                    }
                    mWindowVO = mListData.get(index);
                    if (mWindowVO == null) {
                        return;
                    }

                    openOrCloseWindowSmsEdit();
                }
            }), vo.getStart(), vo.getEnd() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.date_button_bg)),
                    vo.getStart(), vo.getEnd() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvSms.setText(builder);
    }

    /**
     * Builds the label for a slot index, which is 0-based while the label is 1-based. A variable
     * slot shows the option name: "{2:客户名称}" for "$memberName" at index 1. An empty key becomes
     * "-1", which matches no option and yields an empty name. A free-text slot shows its value,
     * "{1:XXX}" while unfilled. Indexes past the list, or other modes, give just "{n}".
     */
    private String getReplayText(int index) {
        if (index >= mListData.size()) {
            return "{" + (index + 1) + "}";
        }

        SmsTemplateParamsVO vo = mListData.get(index);
        int mode = OtherUtil.parseInt(vo.getValueMode());
        if (mode == 0) {
            String key = vo.getValue();
            if (TextUtils.isEmpty(key)) {
                key = "-1";
            }
            String name = "";
            for (BaseSpinnerVO v : mListSpinner) {
                try {
                    if (v.getKey().equals(key)) {
                        name = v.getName();
                        break;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            return "{" + (index + 1) + ":" + name + "}";
        } else if (mode == 1) {
            return "{" + (index + 1) + ":" + vo.getValue() + "}";
        }

        return "{" + (index + 1) + "}";
    }

    /**
     * 获取某个数字对应的数据的开始结束点坐标
     */
    private TextPositionVO getTextPositionVO(String srcText, int count) {
        // Finds the count-th brace pair by scanning one character at a time. Each "}" before the
        // target bumps curCount, and a "{" seen while curCount equals count starts the pair. In
        // "a{1}b{2}" with count 1, the "}" at 3 lifts curCount to 1, the "{" at 5 sets start 5,
        // and the "}" at 7 sets end 7 and index 1. Pairs are counted by position, not by the
        // number inside; null means no such pair exists.
        int size = srcText.length();
        TextPositionVO vo = null;
        int index = 0;
        int curCount = 0;
        while (index < size) {
            String subStr = srcText.substring(index, ++index);
            if (subStr.equals("{") && curCount == count) {
                vo = new TextPositionVO();
                vo.setStart(index - 1);
            } else if (subStr.equals("}")) {
                if (curCount == count && vo != null) {
                    vo.setEnd(index - 1);
                    vo.setIndex(curCount);
                    break;
                }
                curCount++;
            }
        }
        return vo;
    }

    /**
     * ClickableSpan that forwards its onClick to a plain listener, letting changeTextBody attach
     * one anonymous View.OnClickListener per placeholder.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    @Override
    protected void onAfterChooseSmsType(BaseSpinnerVO base) {
        typeBaseSpinnerVo = base;
        mWmSpinnerTypeSmsEdit.setInputValue(base.getName());
        if ("0".equals(base.getKey())) {
            mWMEtBodySmsEdit.setVisibility(View.VISIBLE);
            mWMEtBodySmsEdit.setText("");
            typeBaseSpinnerVo.setKey("0");
        } else {
            mWMEtBodySmsEdit.setVisibility(View.GONE);
            mWMEtBodySmsEdit.setText("");
        }
    }

    @Override
    public void onWindowSpinnerClick(BaseSpinnerVO base, int type) {
        super.onWindowSpinnerClick(base, type);
        switch (type) {
            // When a commemoration type is picked, the draft on screen is saved under the previous
            // type (or date_unknow) before selectRemberType changes, and then the new type's draft
            // is shown. A cached body with neither name nor description was built from stored
            // params only. Its details are therefore fetched, and httpGetTemplateDetail shows them
            // using the already-updated selectRemberType.
            case WINDOW_TYPE_REMBER://更换类型，去更新数据。
                if (selectRemberType != null) {
                    updateTempData(selectRemberType.getKey());
                } else {
                    updateTempData(MAP_KEY_DATE_UNKNOW);
                }

                String key = base.getKey();
                ContentVO vo = mContentMap.get(key);
                setTaskData(vo);

                selectRemberType = base;
                btnRemberType.setInputValue(base.getName());

                if (tplMap.containsKey(key)) {
                    SmsManagerTemplateBodyVO body = tplMap.get(key);
                    if (body != null) {
                        mSmsManagerTemplateBodyVO = body;

                        if (TextUtils.isEmpty(body.getName()) && TextUtils.isEmpty(body.getDesription()) && vo != null) {
                            TplVO tplVO = vo.getTpl();
                            if (tplVO != null) {
                                getTemplateById(tplVO.getId());
                                return;
                            }
                        }

                        fillTemplateContex(mSmsManagerTemplateBodyVO.getConfigure());
                    }
                } else {
                    mSmsManagerTemplateBodyVO = null;
                    mListData.clear();
                    mBtnChooseTemplate.setInputValue("");
                    mSmsSourceBody = "";
                    mTvSms.setText("");
                }
                break;
        }
    }

    /**
     * 弹出选择框选择结束后
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int type) {
        // Writes each multi-pick back to its selection list and joins the names with commas onto
        // its button, as in "Gold,Silver". Type 3 is the shop picker and 89 the career picker.
        String names = "";
        switch (type) {
            case WINDOW_TYPE_VIP_GRADE:
                selectVipGrade = list;
                for (BaseSpinnerVO vo : list) {
                    names += vo.getName() + ",";
                }
                if (names.length() > 0) {
                    names = names.substring(0, names.length() - 1);
                }
                btnVipGrade.setInputValue(names);
                break;
            case WINDOW_TYPE_INSTERSTING:
                selectInterest = list;

                StringBuffer sb = new StringBuffer();
                for (BaseSpinnerVO vo : list) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    btnInstersting.setInputValue(sb.substring(0, sb.length() - 1));
                }
                break;
            case WINDOW_TYPE_CONSUME:
                selectSaleType = list;
                sb = new StringBuffer();
                for (BaseSpinnerVO vo : list) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    btnConsumeType.setInputValue(sb.substring(0, sb.length() - 1));
                } else {
                    btnConsumeType.setInputValue("");
                }
                break;
            case 3:
                selectShopList = list;
                sb = new StringBuffer();
                for (BaseSpinnerVO vo : list) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    btnShop.setInputValue(sb.substring(0, sb.length() - 1));
                } else {
                    btnShop.setInputValue("");
                }
                break;
            case 89:
                selectCarrer = list;
                sb = new StringBuffer();
                for (BaseSpinnerVO vo : list) {
                    sb.append(vo.getName());
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    btnCareer.setInputValue(sb.substring(0, sb.length() - 1));
                } else {
                    btnCareer.setInputValue("");
                }
                break;
        }
    }

    /**
     * Fetches member base data; httpBaseData then opens the type grid or the filter window
     * depending on openRemberType.
     */
    private void loadBaseData() {
        mHttpType = HTTP_GET_BASE_DATA;
        mBaseFragmentActivity.request("", UrlType.MEMBER_BASE_DATA, "数据加载中");
    }

    /**
     * Recipient filter overlay state; mIsWindowMangerShow mirrors whether mWindowView is attached.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowView;
    private boolean mIsWindowMangerShow = false;

    private void initWindowGroup() {
        // Builds the recipient filter overlay once. The fragment is the click listener for its
        // back, confirm, picker and reset controls, which onClick dispatches. Picking an address
        // loads the towns for it.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            //要弹出的全屏，填上面WindowManager.LayoutParams.FLAG_FULLSCREEN
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        mWindowView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_sms_send_group, null);
        mWindowView.findViewById(R.id.layoutTopBack).setOnClickListener(this);
        mWindowView.findViewById(R.id.btnConfrim).setOnClickListener(this);

        btnShop = (MyInputButton) mWindowView.findViewById(R.id.btnShop);
        btnVipGrade = (MyInputButton) mWindowView.findViewById(R.id.btnVipGrade);
        layoutContent = (LinearLayout) mWindowView.findViewById(R.id.layoutContent);
        btnConsumeType = (MyInputButton) mWindowView.findViewById(R.id.btnConsumeType);
        etPointsStart = (MyTypefaceEditText) mWindowView.findViewById(R.id.etPointsStart);
        etPointsEnd = (MyTypefaceEditText) mWindowView.findViewById(R.id.etPointsEnd);
        etMoneyStart = (MyTypefaceEditText) mWindowView.findViewById(R.id.etMoneyStart);
        etMoneyEnd = (MyTypefaceEditText) mWindowView.findViewById(R.id.etMoneyEnd);
        etCountStart = (MyTypefaceEditText) mWindowView.findViewById(R.id.etCountStart);
        etCountEnd = (MyTypefaceEditText) mWindowView.findViewById(R.id.etCountEnd);
        myDateStart = (MyDateView) mWindowView.findViewById(R.id.myDateStart);
        myDateEnd = (MyDateView) mWindowView.findViewById(R.id.myDateEnd);
        mObjectSpinnerAddress = (MyListAddressButton) mWindowView.findViewById(R.id.contactAddress);
        mObjectSpinnerAddress.setMyListButtonListener(new MyListAddressButton.MyListButtonListener() {
            @Override
            public void onSelected() {
                loadCountry();
            }
        });
        mTvRoad = (MyListButton) mWindowView.findViewById(R.id.tvRoad);
        myDateJoinStart = (MyDateView) mWindowView.findViewById(R.id.myDateJoinStart);
        myDateJoinEnd = (MyDateView) mWindowView.findViewById(R.id.myDateJoinEnd);
        btnSex = (MyListButton) mWindowView.findViewById(R.id.btnSex);
        btnInstersting = (MyInputButton) mWindowView.findViewById(R.id.btnInstersting);
        btnCareer = (MyInputButton) mWindowView.findViewById(R.id.btnCareer);

        tvReset = (MyTypefaceTextView) mWindowView.findViewById(R.id.tvReset);

        // Tapping the town button with no towns loaded fetches them and sets needLoadCountry, so
        // the reply opens the popup.
        mTvRoad.setMyListButtonListener(new MyListButton.MyListButtonClickListener() {
            @Override
            public void onClick() {
                if (mTvRoad.getData().size() == 0) {
                    needLoadCountry = true;
                    loadCountry();
                } else {
                    needLoadCountry = false;
                }
            }
        });
        btnShop.setOnClickListener(this);
        btnVipGrade.setOnClickListener(this);
        btnConsumeType.setOnClickListener(this);
        btnInstersting.setOnClickListener(this);
        btnCareer.setOnClickListener(this);

        tvReset.setOnClickListener(this);

        initGroupData();
    }

    private void loadCountry() {
        // Towns need a chosen city; with an empty city name nothing is requested. City and
        // district are sent by name.
        if (TextUtils.isEmpty(mObjectSpinnerAddress.getCityValue().getName())) {
            return;
        }
        mHttpType = HTTP_AREA_COUNTRIES;
        HashMap<String, String> map = new HashMap<>();
        map.put("city", mObjectSpinnerAddress.getCityValue().getName());
        map.put("district", mObjectSpinnerAddress.getDistrictValue().getName());
        mBaseFragmentActivity.request(map, UrlType.BASE_RESOURCE_AREAS_COUNTRIES, "乡镇加载");
    }


    private void initGroupData() {
        // Fills the picker sources and the default picks. Shop id "1" lists every cached shop, and
        // any other id lists only its own shop, both after an "全部" entry. Every pick starts as one
        // "全部" entry with an empty key. Sex uses keys "1", "0" and "" for all.
        BaseSpinnerVO vo1 = new BaseSpinnerVO(-1, "全部", "", "");
        listShop.add(vo1);
        String shopId = SpCacheUtils.getShopId();
        if ("1".equals(shopId)) {
            for (ShopVO vo : mCacheStaticUtil.getShop()) {
                BaseSpinnerVO vo2 = new BaseSpinnerVO();
                vo2.setKey(vo.getShop_id());
                vo2.setName(vo.getShop_name());
                listShop.add(vo2);
            }
        } else {
            ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (shopVO != null) {
                BaseSpinnerVO vo2 = new BaseSpinnerVO();
                vo2.setKey(shopVO.getShop_id());
                vo2.setName(shopVO.getShop_name());
                listShop.add(vo2);
            }
        }

        selectShopList = new ArrayList<>();//有全部的选项
        selectShopList.add(new BaseSpinnerVO(-1, "全部", "", ""));
        btnShop.setInputValue(vo1.getName());

        selectVipGrade = new ArrayList<>();
        BaseSpinnerVO vo2 = new BaseSpinnerVO(-1, "全部", "", "");
        selectVipGrade.add(vo2);
        btnVipGrade.setInputValue(vo2.getName());

        selectSaleType = new ArrayList<>();
        BaseSpinnerVO vo3 = new BaseSpinnerVO(-1, "全部", "", "");
        selectSaleType.add(vo3);
        btnConsumeType.setInputValue(vo3.getName());

        selectInterest = new ArrayList<>();
        BaseSpinnerVO vo4 = new BaseSpinnerVO(-1, "全部", "", "");
        selectInterest.add(vo4);
        btnInstersting.setInputValue(vo4.getName());

        selectCarrer = new ArrayList<>();
        BaseSpinnerVO vo5 = new BaseSpinnerVO(-1, "全部", "", "");
        selectCarrer.add(vo5);
        btnCareer.setInputValue(vo5.getName());

        mObjectSpinnerAddress.setProvinceData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, 0));
        mObjectSpinnerAddress.setInputValue("全部");

        mTvRoad.setInputValue(new BaseSpinnerVO(-1, "全部", "", ""));
        btnSex.setInputValue(new BaseSpinnerVO(-1, "全部", "", ""));


        ArrayList<BaseSpinnerVO> listSex = new ArrayList<>();
        listSex.add(new BaseSpinnerVO(-1, "全部", "", ""));
        listSex.add(new BaseSpinnerVO(1, "男", "1", ""));
        listSex.add(new BaseSpinnerVO(0, "女", "0", ""));
        btnSex.setData(listSex);

        listSale.add(new BaseSpinnerVO(-1, "全部", "", ""));
        listSale.addAll(mCacheStaticUtil.getAllGoodsClassSpinnerData());
    }


    /**
     * 复原界面
     */
    private void setGroupData(LimitVO vo) {
        // Puts a stored filter into the overlay after a reset and makes it groupVO. Shop and
        // consumption-class ids are looked up in their source lists, while grades, interests and
        // jobs are rebuilt from the stored id and name strings. The address loads the city list
        // for the province id and the district list for the city id before setting the ids.
        resetView();
        groupVO = vo;
        if (vo == null) {
            return;
        }
        mBtnChooseGroup.setInputValue("已选");
        setValue(vo.getShop(), selectShopList, listShop, btnShop);
        setValue(vo.getTypes(), vo.getTypes_name(), selectVipGrade, btnVipGrade);
        setValue(vo.getClasses(), selectSaleType, listSale, btnConsumeType);
        setValue(vo.getInterest(), vo.getInterest_name(), selectInterest, btnInstersting);
        setValue(vo.getJob(), vo.getJob_name(), selectCarrer, btnCareer);

        etPointsStart.setText(vo.getS_itg());
        etPointsEnd.setText(vo.getE_itg());

        etCountStart.setText(vo.getS_count());
        etCountEnd.setText(vo.getE_count());

        etMoneyStart.setText(vo.getS_trans_mon());
        etMoneyEnd.setText(vo.getE_trans_mon());

        myDateStart.setInputValue(vo.getS_trans_at());
        myDateEnd.setInputValue(vo.getE_trans_at());

        myDateJoinStart.setInputValue(vo.getS_created());
        myDateJoinEnd.setInputValue(vo.getE_created());

        mObjectSpinnerAddress.setCityData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, OtherUtil.parseInt(vo.getProvince())));
        mObjectSpinnerAddress.setDistrictData(mCacheStaticUtil.getAreaByParentId(mBaseFragmentActivity, OtherUtil.parseInt(vo.getCity())));
        mObjectSpinnerAddress.setInputProvinceId(vo.getProvince());
        mObjectSpinnerAddress.setInputCityId(vo.getCity());
        mObjectSpinnerAddress.setInputDistrictId(vo.getDistrict());

        mTvRoad.setInputValue(new BaseSpinnerVO(-1, vo.getCountry(), vo.getCountry(), ""));
        btnSex.setInputId(vo.getSex());
    }

    /**
     * Rebuilds destList from parallel id and name strings: "3,5" with "Gold,Silver" gives two
     * entries. Unequal counts leave the list empty and the button blank, while an empty ids or
     * names string leaves everything untouched.
     */
    private void setValue(String ids, String names, ArrayList<BaseSpinnerVO> destList, MyInputButton button) {
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(names)) {
            return;
        }
        String[] strsId = ids.split(",");
        String[] strsName = names.split(",");
        if (strsName != null) {
            destList.clear();
            if (strsId.length == strsName.length) {
                for (int i = 0; i < strsId.length; i++) {
                    BaseSpinnerVO vo = new BaseSpinnerVO(0, strsName[i], strsId[i], "");
                    destList.add(vo);
                }
            }
        }
        button.setInputValue(getName(destList));
    }

    /**
     * Rebuilds destList from the source entries whose key equals one of the ids, in id order,
     * dropping unknown ids. "2,9" against keys "", "2" and "4" keeps only the "2" entry.
     */
    private void setValue(String ids, ArrayList<BaseSpinnerVO> destList, ArrayList<BaseSpinnerVO> sourceList, MyInputButton button) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        String[] strsId = ids.split(",");
        if (strsId != null) {
            destList.clear();
            for (String id : strsId) {
                for (BaseSpinnerVO vo : sourceList) {
                    if (id != null && id.equals(vo.getKey())) {
                        destList.add(vo);
                    }
                }
            }
        }
        button.setInputValue(getName(destList));
    }

    /**
     * Toggles the filter overlay by its flag, adjusting the visible fields to the mode before each
     * attach.
     */
    private void openOrCloseWindowGroup() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowView);
            } else {
                adjustView();
                mWindowManager.addView(mWindowView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * The shop picker and the layoutContent block are hidden only for birthday drafts; promotion
     * and commemoration-day drafts show them.
     */
    private void adjustView() {
        if (isSalePromo) {
            btnShop.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            if (isBirthday) {
                btnShop.setVisibility(View.GONE);
                layoutContent.setVisibility(View.GONE);
            } else {
                btnShop.setVisibility(View.VISIBLE);
                layoutContent.setVisibility(View.VISIBLE);
            }
        }
    }


    private void resetView() {
        // Restores every filter control to "全部" or blank and clears groupVO. Any selection list
        // that is null is created first, so the reset can fill it.
        groupVO = null;
        if (selectShopList == null) {
            selectShopList = new ArrayList<>();
        }
        selectShopList.clear();
        BaseSpinnerVO vo1 = new BaseSpinnerVO(-1, "全部", "", "");
        selectShopList.add(vo1);
        btnShop.setInputValue(vo1.getName());

        if (selectVipGrade == null) {
            selectVipGrade = new ArrayList<>();
        }
        selectVipGrade.clear();
        BaseSpinnerVO vo2 = new BaseSpinnerVO(-1, "全部", "", "");
        selectVipGrade.add(vo2);
        btnVipGrade.setInputValue(vo2.getName());

        if (selectSaleType == null) {
            selectSaleType = new ArrayList<>();
        }
        selectSaleType.clear();
        BaseSpinnerVO vo3 = new BaseSpinnerVO(-1, "全部", "", "");
        selectSaleType.add(vo3);
        btnConsumeType.setInputValue(vo3.getName());

        if (selectInterest == null) {
            selectInterest = new ArrayList<>();
        }
        selectInterest.clear();
        BaseSpinnerVO vo4 = new BaseSpinnerVO(-1, "全部", "", "");
        selectInterest.add(vo4);
        btnInstersting.setInputValue(vo4.getName());

        if (selectCarrer == null) {
            selectCarrer = new ArrayList<>();
        }
        selectCarrer.clear();
        BaseSpinnerVO vo5 = new BaseSpinnerVO(-1, "全部", "", "");
        selectCarrer.add(vo5);
        btnCareer.setInputValue(vo5.getName());

        etPointsStart.setText("");
        etPointsEnd.setText("");
        etCountStart.setText("");
        etCountEnd.setText("");
        etMoneyStart.setText("");
        etMoneyEnd.setText("");
        myDateStart.setInputValue("");
        myDateEnd.setInputValue("");
        myDateJoinStart.setInputValue("");
        myDateJoinEnd.setInputValue("");
        mObjectSpinnerAddress.setInputValue("全部");

        mTvRoad.setInputValue(new BaseSpinnerVO(-1, "全部", "", ""));
        btnSex.setInputValue(new BaseSpinnerVO(-1, "全部", "", ""));
    }

    /**
     * Joins the names with commas: "Gold" and "Silver" give "Gold,Silver", and an empty list gives
     * "".
     */
    private String getName(ArrayList<BaseSpinnerVO> list) {
        StringBuffer sb = new StringBuffer();
        for (BaseSpinnerVO vo : list) {
            sb.append(vo.getName());
            sb.append(",");
        }
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks inside the filter overlay. Grades are fetched on the first tap and served
        // from listDataVipGrade afterwards. The other pickers use lists filled at startup or with
        // the base data.
        switch (v.getId()) {
            case R.id.layoutTopBack:
                openOrCloseWindowGroup();
                break;
            case R.id.btnConfrim://产生groupData
                generateGroupData();
                break;
            case R.id.btnShop:
                setMoreGridData(listShop, 3);
                setMoreSelectedGridData(selectShopList);
                openOrCloseWindowMoreGrid("发送门店");
                break;
            case R.id.btnVipGrade:
                if (loadVipGrade) {//本地加载，不然就会请求
                    setMoreGridData(listDataVipGrade, WINDOW_TYPE_VIP_GRADE);
                    setMoreSelectedGridData(selectVipGrade);
                    openOrCloseWindowMoreGrid("客户级别");
                } else {
                    getVip();
                }
                break;
            case R.id.btnConsumeType:
                setMoreGridData(listSale, WINDOW_TYPE_CONSUME);
                setMoreSelectedGridData(selectSaleType);
                openOrCloseWindowMoreGrid("消费分类");
                break;
            case R.id.tvReset:
                resetView();
                break;
            case R.id.btnInstersting:
                setMoreGridData(listInterest, WINDOW_TYPE_INSTERSTING);
                setMoreSelectedGridData(selectInterest);
                openOrCloseWindowMoreGrid("兴趣爱好");
                break;
            case R.id.btnCareer:
                setMoreGridData(listCarrer, 89);
                setMoreSelectedGridData(selectCarrer);
                openOrCloseWindowMoreGrid("客户职业");
                break;
        }
    }

    private void generateGroupData() {
        // Builds a fresh filter from the overlay. A shop pick is required except for birthday
        // drafts. Each pick list is joined into ids and names, so the default "全部" pick yields
        // shop "" with shop_name "全部". Ranges, dates and the town are kept when non-empty, address
        // levels when their id is above 0, and sex when its key is non-empty.
        groupVO = new LimitVO();//每次都重新生成
        boolean needHttp = false;

        if (isSalePromo || !isBirthday) {
            if (selectShopList == null || selectShopList.size() == 0) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择发送门店");
                return;
            }
        }

        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        for (BaseSpinnerVO vo : selectShopList) {
            sb1.append(vo.getKey());
            sb1.append(",");
            sb2.append(vo.getName());
            sb2.append(",");
        }
        // A names string longer than 1 means at least one pick with a non-empty name, and any such
        // pick sets needHttp.
        if (sb2.length() > 1) {
            groupVO.setShop(sb1.substring(0, sb1.length() - 1));
            groupVO.setShop_name(sb2.substring(0, sb2.length() - 1));
            needHttp = true;
        }

        sb1 = new StringBuffer();
        sb2 = new StringBuffer();
        for (BaseSpinnerVO vo : selectVipGrade) {
            sb1.append(vo.getKey());
            sb1.append(",");
            sb2.append(vo.getName());
            sb2.append(",");
        }
        if (sb2.length() > 1) {
            groupVO.setTypes(sb1.substring(0, sb1.length() - 1));
            groupVO.setTypes_name(sb2.substring(0, sb2.length() - 1));
            needHttp = true;
        }

        sb1 = new StringBuffer();
        sb2 = new StringBuffer();
        for (BaseSpinnerVO vo : selectSaleType) {
            sb1.append(vo.getKey());
            sb1.append(",");
            sb2.append(vo.getName());
            sb2.append(",");
        }
        if (sb2.length() > 1) {
            groupVO.setClasses(sb1.substring(0, sb1.length() - 1));
            groupVO.setClasses_name(sb2.substring(0, sb2.length() - 1));
            needHttp = true;
        }

        if (!TextUtils.isEmpty(etPointsStart.getText().toString())) {
            groupVO.setS_itg(etPointsStart.getText().toString());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(etPointsEnd.getText().toString())) {
            groupVO.setE_itg(etPointsEnd.getText().toString());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(etMoneyStart.getText().toString())) {
            groupVO.setS_trans_mon(etMoneyStart.getText().toString());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(etMoneyEnd.getText().toString())) {
            groupVO.setE_trans_mon(etMoneyEnd.getText().toString());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(etCountStart.getText().toString())) {
            groupVO.setS_count(etCountStart.getText().toString());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(etCountEnd.getText().toString())) {
            groupVO.setE_count(etCountEnd.getText().toString());
            needHttp = true;
        }

        // Only area picks whose id is above 0 are written into the filter.
        if (mObjectSpinnerAddress.getProvinceValue() != null) {
            BaseSpinnerVO vo = mObjectSpinnerAddress.getProvinceValue();
            int id = vo.getId();
            if (id > 0) {
                groupVO.setProvince(id + "");
                groupVO.setProvince_name(vo.getName());
                needHttp = true;
            }
        }
        if (mObjectSpinnerAddress.getCityValue() != null) {
            BaseSpinnerVO vo = mObjectSpinnerAddress.getCityValue();
            int id = vo.getId();
            if (id > 0) {
                groupVO.setCity(id + "");
                groupVO.setCity_name(vo.getName());
                needHttp = true;
            }
        }
        if (mObjectSpinnerAddress.getDistrictValue() != null) {
            BaseSpinnerVO vo = mObjectSpinnerAddress.getDistrictValue();
            int id = vo.getId();
            if (id > 0) {
                groupVO.setDistrict(id + "");
                groupVO.setDistrict_name(vo.getName());
                needHttp = true;
            }
        }
        // The town key is its name; the "全部" default has an empty key and is skipped.
        if (!TextUtils.isEmpty(mTvRoad.getInputValue().getKey())) {
            groupVO.setCountry(mTvRoad.getInputValue().getKey());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(myDateJoinStart.getInputValue())) {
            groupVO.setS_created(myDateJoinStart.getInputValue());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(myDateJoinEnd.getInputValue())) {
            groupVO.setE_created(myDateJoinEnd.getInputValue());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(myDateStart.getInputValue())) {
            groupVO.setS_trans_at(myDateStart.getInputValue());
            needHttp = true;
        }
        if (!TextUtils.isEmpty(myDateEnd.getInputValue())) {
            groupVO.setE_trans_at(myDateEnd.getInputValue());
            needHttp = true;
        }
        // The sex key "" belongs to the "全部" default and is skipped, while "1" and "0" are sent
        // with their label.
        if (!TextUtils.isEmpty(btnSex.getInputValue().getKey())) {
            groupVO.setSex(btnSex.getInputValue().getKey());
            groupVO.setSex_name(btnSex.getInputValue().getName());
            needHttp = true;
        }
        sb1 = new StringBuffer();
        sb2 = new StringBuffer();
        for (BaseSpinnerVO vo : selectInterest) {
            sb1.append(vo.getKey());
            sb1.append(",");
            sb2.append(vo.getName());
            sb2.append(",");
        }
        if (sb2.length() > 1) {
            groupVO.setInterest(sb1.substring(0, sb1.length() - 1));
            groupVO.setInterest_name(sb2.substring(0, sb2.length() - 1));
            needHttp = true;
        }
        sb1 = new StringBuffer();
        sb2 = new StringBuffer();
        for (BaseSpinnerVO vo : selectCarrer) {
            sb1.append(vo.getKey());
            sb1.append(",");
            sb2.append(vo.getName());
            sb2.append(",");
        }
        if (sb2.length() > 1) {
            groupVO.setJob(sb1.substring(0, sb1.length() - 1));
            groupVO.setJob_name(sb2.substring(0, sb2.length() - 1));
            needHttp = true;
        }

        // Only promotions need a head count. The group label is cleared, the count request goes
        // out with task "0", and httpUpVipgrade closes the window. Commemoration drafts close the
        // window straight away and mark the group as chosen.
        if (isSalePromo) {//促销时需要调接口统计人数
            mBtnChooseGroup.setInputValue("");//先清空，再请求
            mHttpType = HTTP_UP_VIPGRADE;
            HashMap<String, Object> map = new HashMap<>();

            map.put("task", "0");
            if (needHttp) {
                map.put("limit", groupVO);
            }
            mBaseFragmentActivity.request(map, UrlType.SMS_MANAGER_UP_VIPGRADE, "...");
        } else {
            openOrCloseWindowGroup();
            mBtnChooseGroup.setInputValue("已选");
        }
    }

    @Override
    protected String getName() {
        return "新增任务";
    }

    @Override
    protected int getAction() {
        return 640;
    }

    /**
     * Picker sources: listShop and listSale are filled in initGroupData, listCarrer and
     * listInterest from the base data, and listDataVipGrade from the grade reply.
     */
    ArrayList<BaseSpinnerVO> listShop = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listCarrer = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listInterest = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listSale = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> listDataVipGrade = new ArrayList<>();

    /**
     * 發送人群的條件
     */
    class LimitVO implements Serializable {
        /**
         * Recipient filter sent as "limit". Each field is a string left null when unused. Id lists
         * are comma-joined with a parallel name string for display, and ranges carry s_ and e_
         * bounds. Drafts in mContentMap hold copies made by getCopy.
         */
        private static final long serialVersionUID = 308974564698265988L;
        //		select：list:shop：false
        String shop;
        //类别：list:types：false
        String types;
        //消费分类：list:classes：false
        String classes;
        //积分从：num:s_itg：false
        String s_itg;
        //积分到：num:e_itg：false
        String e_itg;
        //消费从：num:s_trans_mon：false
        String s_trans_mon;
        //消费到：num:e_trans_mon：false
        String e_trans_mon;
        //购买次数从：num:s_count：false
        String s_count;
        //购买次数到：num:e_count：false
        String e_count;
        //省：list:province：false
        String province;
        //市：list:city：false
        String city;
        //区：list:district：false
        String district;
        //乡镇：input:country：false
        String country;
        //加入時間从：date:s_created：false
        String s_created;
        //加入時間到：date:e_created：false
        String e_created;
        //消費時間从：date:s_trans_at：false
        String s_trans_at;
        //消費時間到：date:e_trans_at：false
        String e_trans_at;
        //性別：list:sex：false
        String sex;
        //興趣：list:interest：false
        String interest;
        //職業：list:job：false
        String job;
        //分销商名称：input:shop_name
        String shop_name;
        //会员级别名称
        String types_name;
        //分类名称
        String classes_name;
        //兴趣名称
        String interest_name;
        //职业名称
        String job_name;
        //省名称：input:province
        String province_name;
        //市名称：input:city
        String city_name;
        //区名称：input:district
        String district_name;
        //性别名称:input
        String sex_name;

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getClasses() {
            return classes;
        }

        public void setClasses(String classes) {
            this.classes = classes;
        }

        public String getS_itg() {
            return s_itg;
        }

        public void setS_itg(String s_itg) {
            this.s_itg = s_itg;
        }

        public String getE_itg() {
            return e_itg;
        }

        public void setE_itg(String e_itg) {
            this.e_itg = e_itg;
        }

        public String getS_trans_mon() {
            return s_trans_mon;
        }

        public void setS_trans_mon(String s_trans_mon) {
            this.s_trans_mon = s_trans_mon;
        }

        public String getE_trans_mon() {
            return e_trans_mon;
        }

        public void setE_trans_mon(String e_trans_mon) {
            this.e_trans_mon = e_trans_mon;
        }

        public String getS_count() {
            return s_count;
        }

        public void setS_count(String s_count) {
            this.s_count = s_count;
        }

        public String getE_count() {
            return e_count;
        }

        public void setE_count(String e_count) {
            this.e_count = e_count;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getS_created() {
            return s_created;
        }

        public void setS_created(String s_created) {
            this.s_created = s_created;
        }

        public String getE_created() {
            return e_created;
        }

        public void setE_created(String e_created) {
            this.e_created = e_created;
        }

        public String getS_trans_at() {
            return s_trans_at;
        }

        public void setS_trans_at(String s_trans_at) {
            this.s_trans_at = s_trans_at;
        }

        public String getE_trans_at() {
            return e_trans_at;
        }

        public void setE_trans_at(String e_trans_at) {
            this.e_trans_at = e_trans_at;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getTypes_name() {
            return types_name;
        }

        public void setTypes_name(String types_name) {
            this.types_name = types_name;
        }

        public String getClasses_name() {
            return classes_name;
        }

        public void setClasses_name(String classes_name) {
            this.classes_name = classes_name;
        }

        public String getInterest_name() {
            return interest_name;
        }

        public void setInterest_name(String interest_name) {
            this.interest_name = interest_name;
        }

        public String getJob_name() {
            return job_name;
        }

        public void setJob_name(String job_name) {
            this.job_name = job_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getSex_name() {
            return sex_name;
        }

        public void setSex_name(String sex_name) {
            this.sex_name = sex_name;
        }

        /**
         * Returns a new LimitVO with each of the 29 fields copied. A field added to the class must
         * be added here too, or draft snapshots lose it.
         */
        public LimitVO getCopy() {
            LimitVO vo = new LimitVO();
            vo.shop = this.shop;
            vo.shop_name = this.shop_name;
            vo.types = this.types;
            vo.types_name = this.types_name;
            vo.classes = this.classes;
            vo.classes_name = this.classes_name;
            vo.s_itg = this.s_itg;
            vo.e_itg = this.e_itg;
            vo.s_trans_mon = this.s_trans_mon;
            vo.e_trans_mon = this.e_trans_mon;
            vo.s_count = this.s_count;
            vo.e_count = this.e_count;
            vo.province = this.province;
            vo.province_name = this.province_name;
            vo.city = this.city;
            vo.city_name = this.city_name;
            vo.district = this.district;
            vo.district_name = this.district_name;
            vo.country = this.country;
            vo.s_created = this.s_created;
            vo.e_created = this.e_created;
            vo.s_trans_at = this.s_trans_at;
            vo.e_trans_at = this.e_trans_at;
            vo.sex = this.sex;
            vo.sex_name = this.sex_name;
            vo.interest = this.interest;
            vo.interest_name = this.interest_name;
            vo.job = this.job;
            vo.job_name = this.job_name;
            return vo;
        }

    }

    class TimerVO implements Serializable {
        /**
         * Send timing of a commemoration draft: ahead is the number of days before the date, and
         * clock is a time with seconds such as "08:30:00". setTaskData expects exactly three
         * colon-separated parts.
         */
        private static final long serialVersionUID = 2783511879695266081L;
        String ahead;
        String clock;

        public String getAhead() {
            return ahead;
        }

        public void setAhead(String ahead) {
            this.ahead = ahead;
        }

        public String getClock() {
            return clock;
        }

        public void setClock(String clock) {
            this.clock = clock;
        }
    }

    class TplVO implements Serializable {
        /**
         * Template reference of a draft: the id plus the slot values joined by commas, the format
         * that generateTemplateBody splits.
         */
        private static final long serialVersionUID = -2365696035488939893L;
        String id;
        String params;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

    }

    class ContentVO implements Serializable {

        /**
         * One draft per map key, and also the shape of the stored settings in the task reply.
         * httpGetDate uses type as the map key for date entries.
         */
        private static final long serialVersionUID = 7410803272296170581L;
        String type;//假日类型
        LimitVO limit;
        TplVO tpl;
        TimerVO timer;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public TplVO getTpl() {
            return tpl;
        }

        public void setTpl(TplVO tpl) {
            this.tpl = tpl;
        }

        public TimerVO getTimer() {
            return timer;
        }

        public void setTimer(TimerVO timer) {
            this.timer = timer;
        }

        public LimitVO getLimit() {
            return limit;
        }

        public void setLimit(LimitVO limit) {
            this.limit = limit;
        }

    }

    class DataVO {
        /**
         * Stored commemoration settings: a list of per-type drafts under date, and one birthday
         * draft.
         */
        ArrayList<ContentVO> date;
        ContentVO birthday;

        public ArrayList<ContentVO> getDate() {
            return date;
        }

        public void setDate(ArrayList<ContentVO> date) {
            this.date = date;
        }

        public ContentVO getBirthday() {
            return birthday;
        }

        public void setBirthday(ContentVO birthday) {
            this.birthday = birthday;
        }
    }

    private class SmsTemplateVO {
        /**
         * Id and name of a template type or style, turned into spinner entries by httpGetTemplate.
         */
        private String id;
        private String name;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private class ResponseSmsTemplateVO {
        private ArrayList<SmsTemplateVO> types;//模板类型
        private ArrayList<SmsTemplateVO> tags;//风格

        public ArrayList<SmsTemplateVO> getTypes() {
            return types;
        }

        public void setTypes(ArrayList<SmsTemplateVO> types) {
            this.types = types;
        }

        public ArrayList<SmsTemplateVO> getTags() {
            return tags;
        }

        public void setTags(ArrayList<SmsTemplateVO> tags) {
            this.tags = tags;
        }
    }

    private class ResponseDataVO {
        /**
         * Detail step result: doNext true makes httpSaveDetail send another detail request.
         */
        private boolean doNext;
        private boolean need_send;

        public boolean isDoNext() {
            return doNext;
        }

        public void setDoNext(boolean doNext) {
            this.doNext = doNext;
        }

        public boolean isNeed_send() {
            return need_send;
        }

        public void setNeed_send(boolean need_send) {
            this.need_send = need_send;
        }
    }

    private class ResponseDetailVO {
        /**
         * Envelope of the detail step reply, carrying state, message and result data.
         */
        private ResponseDataVO data;
        private boolean state;
        private String msg;

        public ResponseDataVO getData() {
            return data;
        }

        public void setData(ResponseDataVO data) {
            this.data = data;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    private class AreaCountries {
        /**
         * Town entry; httpAreaCountries uses its name as both label and key.
         */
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

    class ResponseTemplateDetail {
        /**
         * Envelope of the template detail reply parsed by httpGetTemplateDetail.
         */
        String msg;
        boolean state;
        SmsManagerTemplateBodyVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public SmsManagerTemplateBodyVO getData() {
            return data;
        }

        public void setData(SmsManagerTemplateBodyVO data) {
            this.data = data;
        }
    }
}
