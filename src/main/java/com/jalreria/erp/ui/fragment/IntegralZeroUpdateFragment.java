/*
 * Lets the user pick customers by shop, grade, points range and purchase-count range, or by a
 * search term, list them in batches, and clear their points in one action. The filters live in an
 * overlay window added through WindowManager. Both the overlay's confirm button and the search box
 * end in getData, which builds the request parameters. Every server call goes through the host
 * activity's request method and comes back through onUploadFinish, which picks the handler from
 * mHttpType, so that field must be set just before each request. A clear runs in order: Zero
 * decides whether a count request is needed, clearMemberIntegral asks for confirmation, and a
 * successful clear reloads the first batch.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MemberZeroAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.IntegralZero2MainVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipGradeVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：积分更零
 */

public class IntegralZeroUpdateFragment extends BaseHasWindowMoreFragment {

    // ---------------------- 对话框窗口 ---------------------
    private TextView mWindowManagerTvTitleInput;// 标题
    private Button mWindowManagerBtnConfrimInput;// 确认
    private Button mWindowManagerBtnCancelInput;// 取消


    //    1： 门店
    private MyInputButton mMibShop;
    //    2：客户级别
    private MyInputButton mMibVipGrade;

    //    3：积分开始
    private EditText mEtIntegralStart;
    //    4：积分结束
    private EditText mEtIntegralEnd;
    //    5：消费笔数开始
    private EditText mEtNumberStart;
    //    6：消费笔数结束
    private EditText mEtNumberEnd;

    //--------------------------------- 网络类型 ------------------------------
    private static final int HTTP_GET_GRADE_LISTS = 2;// 获取客户级别列表
    /**
     * Marks a pending customer-count request, whose result is shown in the clear confirmation
     * dialog.
     */
    private static final int HTTP_COUNT = 17;
    private static final int HTTP_GET_LOG_LISTS = 16;// 获取积分清零列表
    private static final int HTTP_LIST_MORE = 18;// 获取积分清零列表更多
    private static final int HTTP_CLEAR = 20;// 清除积分

    // --------------------------------- 控件 -------------------------------
    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;

    /**
     * Search box. When its text is not empty, it replaces every other filter, both in the list
     * query and in clearFilterParams.
     */
    private EditText mTvAccount;
    private ListView mListView;
    /**
     * The adapter holds the same mListData instance, so the handlers change that list in place and
     * then call notifyDataSetChanged; assigning a new list object would leave the adapter showing
     * the old one.
     */
    private MemberZeroAdapter mAdapter;
    private PullToRefreshLayout ptrl; // 上拉下拉刷新

    // --------------------------------- 网络 -------------------------------
    private int mHttpType;// 网络类型

    // --------------------------------- 数据 -------------------------------
    private ArrayList<IntegralZero2MainVO> mListData = new ArrayList<>();
    /**
     * An offset sent as start, not a page index. It moves in steps of 100, so the first load sends
     * 0, the next load-more sends 100, then 200.
     */
    private int pageNo = 0;// 页码
    private String mAccount = "";// 当前列表的搜索词，加载更多时沿用

    /**
     * -------------------- View ----------------------
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once. A later call reuses mView and does not request
        // the grade list again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_member_zero_update, container, false);
            initViews();
            initWindowGrid();
            initWindowMoreGrid();
            initWindowInput();

            // The grade list is the first request, and its response fills mlistVipGrade for the
            // grade picker.
            mHttpType = HTTP_GET_GRADE_LISTS;
            mBaseFragmentActivity.request("", UrlType.VIP_GRADE_LIST);

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Wires the list, pull-to-refresh, search box and bottom clear bar. The activity's top buttons
     * are only fetched here; onResume gives them their text and listeners.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new MemberZeroAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pageNo = 0;// 恢复第一页
                        getData(false, "");
                        // The spinner finishes as soon as the request is sent, without waiting for
                        // the response.
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);


            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pageNo += 100;
                        getData(true, mAccount);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        mTvAccount = (EditText) mView.findViewById(R.id.tvAccount);
        mTvAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard search action or on release of the Enter key. An empty box
                // does nothing, so leaving a search needs a refresh or the filter window.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_UP)) {
                    String account = v.getText().toString();
                    if (!TextUtils.isEmpty(account)) {
                        getData(false, account);
                    }
                }
                // The event is consumed for every action, including ones not handled above.
                return true;
            }
        });

        mView.findViewById(R.id.viewBottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Zero();
            }
        });
    }

    /**
     * Builds the list query and sends it. It returns false without sending anything when a range
     * is half filled, and the filter window's confirm button uses that to stay open. A non-empty
     * account sends only query. Otherwise shop, grade and both ranges are sent, with empty strings
     * for unused ranges.
     */
    private boolean getData(boolean isLoadMore, String account) {
        if (isLoadMore) {
            mHttpType = HTTP_LIST_MORE;
        } else {
            mHttpType = HTTP_GET_LOG_LISTS;
        }

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(account)) {// 用搜索的话，那么其他的条件都无视
            params.put("query", account);
        } else {
            //    1： 门店
            if (shopSpinner != null) {
                // shopSpinner starts as a new BaseSpinnerVO and is only replaced by
                // onAfterChooseShop, so shop_id is sent even before any shop is chosen.
                params.put("shop_id", shopSpinner.getKey());
            }
            //    2：客户级别
            params.put("member_type", gradeId);

            //    3：积分开始
            String integralStart = mEtIntegralStart.getText().toString();
            //    4：积分结束
            String integralEnd = mEtIntegralEnd.getText().toString();
            //    5：消费笔数开始
            String numberStart = mEtNumberStart.getText().toString();
            //    6：消费笔数结束
            String numberEnd = mEtNumberEnd.getText().toString();

            // Each range needs both ends or neither. A start of 10 with an empty end shows the
            // prompt and stops here; both ends empty passes and sends empty strings.
            if ((!TextUtils.isEmpty(integralStart) && TextUtils.isEmpty(integralEnd)) ||
                    (TextUtils.isEmpty(integralStart) && !TextUtils.isEmpty(integralEnd))) {
                mPromptUtil.showPrompts(mBaseFragmentActivity,
                        "请把积分余额填完整");
                return false;
            }

            if ((!TextUtils.isEmpty(numberStart) && TextUtils.isEmpty(numberEnd)) ||
                    (TextUtils.isEmpty(numberStart) && !TextUtils.isEmpty(numberEnd))) {
                mPromptUtil.showPrompts(mBaseFragmentActivity,
                        "请把消费次数填完整");
                return false;
            }

            params.put("s_i", integralStart);
            params.put("e_i", integralEnd);
            params.put("s_c", numberStart);
            params.put("e_c", numberEnd);
        }

        //    7：页码
        if (!isLoadMore) {
            // A fresh search or filter load starts at offset 0 and records the term so that
            // load-more can reuse it. A load-more keeps the offset that onLoadMore already
            // advanced.
            pageNo = 0;
            mAccount = account;
        }
        params.put("start", pageNo + "");
        mBaseFragmentActivity.request(params, UrlType.MEMBER_CLEAR_GET_WAIL, "");
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top buttons belong to the activity, so this fragment sets their text and listeners
        // on every resume, and onPause hides them again.
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("批量");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowInput();
                }
            });
        }
        if (mBtnTopOther2 != null) {
            mBaseFragmentActivity.setTopOtherButton2Value("记录");
            mBtnTopOther2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(1365);
                }
            });
        }
    }

    /**
     * 积分清零
     */
    private void Zero() {
        // A full first page holds 100 rows, so 100 or more loaded rows means the server may hold
        // more matches than this list shows. The real total is asked for first (HTTP_COUNT) so
        // that the confirm dialog shows that total. Before any list is loaded there is no size to
        // show, so the total is asked for as well. Otherwise, under 100, the loaded size is already
        // the whole result.
        if (mListData.isEmpty() || mListData.size() >= 100) {// 需要查询数量
            // Setting the type first routes the count response to httpCount, which opens the
            // confirm dialog with the server's total.
            mHttpType = HTTP_COUNT;

            // The count request follows the same rule as the clear.
            mBaseFragmentActivity.request(clearFilterParams(), UrlType.MEMBER_CLEAR_GET_COUNT, "");

        } else {
            // The loaded count is shown directly; for example, 37 rows gives a dialog for 37
            // customers.
            clearMemberIntegral(mListData.size() + "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setText("");
            mBtnTopOther2.setVisibility(View.GONE);
        }
    }

    /**
     * ------------------ 网络 ---------------------
     */
    @Override
    public void onUploadFinish(String responseInfo) {
        // Only the latest mHttpType decides the handler. The switch covers all five request types
        // this fragment sets.
        switch (mHttpType) {
            case HTTP_GET_GRADE_LISTS:
                httpDownVipGradeFinish(responseInfo);
                break;
            case HTTP_CLEAR:
                httpClear(responseInfo);
                break;
            case HTTP_COUNT:
                httpCount(responseInfo);
                break;
            case HTTP_GET_LOG_LISTS:
                httpGetLists(responseInfo);
                break;
            case HTTP_LIST_MORE:
                httpGetListsMore(responseInfo);
                break;
        }
    }

    // 客户级别
    private void httpDownVipGradeFinish(String responseInfo) {
        // If parsing yields null, the grade list stays empty, without the leading 全部 entry.
        // Otherwise 全部 comes first, followed by one entry per grade keyed by its type id.
        List<VipGradeVO> lists = JsonUtils.fromJson(responseInfo, new TypeToken<List<VipGradeVO>>() {
        }.getType());
        mlistVipGrade.clear();
        if (lists != null) {
            mlistVipGrade.add(new BaseSpinnerVO(0, "全部", "", ""));
            for (VipGradeVO vo : lists) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(vo.getTypeId());
                baseSpinnerVO.setName(vo.getTypeName());
                mlistVipGrade.add(baseSpinnerVO);
            }
        }
    }

    private void httpClear(String responseInfo) {
        HashMap<String, Object> map = JsonUtils.fromJson(responseInfo, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");

        if (state) {
            // After a successful clear the list reloads with the current filters, from the first
            // page.
            getData(false, "");
        } else {
            // A failed clear shows the server's message, or a default text when that message is
            // empty.
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 查询总数
     */
    private void httpCount(String responseInfo) {
        // The total is read from the num field and formatted by OtherUtil before it goes into the
        // confirmation text.
        MemberCount memberCount = JsonUtils.fromJson(responseInfo, MemberCount.class);
        String num = OtherUtil.formatDoubleKeep0(memberCount.getData());
        clearMemberIntegral(num);
    }


    /**
     * Replaces the whole list with a fresh first batch.
     */
    private void httpGetLists(String responseInfo) {
        List<IntegralZero2MainVO> lists = JsonUtils.fromJson(responseInfo,
                new TypeToken<List<IntegralZero2MainVO>>() {
                }.getType());
        mListData.clear();
        if (lists != null) {
            // When no customer matches, dismissing the dialog also closes this fragment. The same
            // happens when the result is null.
            if (lists.size() == 0) {
                mPromptUtil.showDialog(mBaseFragmentActivity,
                        "该条件下无积分大于零的客户",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPromptUtil.closeDialog();
                                closeFragment();
                            }
                        });
            } else {
                // Pull-up loading is offered only when the batch reached 100 rows, the same step
                // that onLoadMore adds to the offset.
                if (lists.size() >= 100) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
                mListData.addAll(lists);
            }
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity,
                    "该条件下无积分大于零的客户",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    });
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the next batch. A null result only shows a toast, and an empty one turns pull-up off
     * without changing the list.
     */
    private void httpGetListsMore(String responseInfo) {
        List<IntegralZero2MainVO> lists = JsonUtils.fromJson(responseInfo,
                new TypeToken<List<IntegralZero2MainVO>>() {
                }.getType());
        if (lists != null) {
            if (lists.size() >= 100) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
            mListData.addAll(lists);
        } else {
            mBaseFragmentActivity.showToast("没有查询到相关信息");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 清除积分
     */
    private void clearMemberIntegral(String str) {
        // The dialog text embeds the count; for example, 37 gives 确定清除当前37个客户的积分？. Only the
        // confirm button sends the clear, and the filters are read again at that moment from the
        // form and the search box.
        mPromptUtil.showDialog(mBaseFragmentActivity, "确定清除当前" + str + "个客户的积分？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPromptUtil.closeDialog();
                        mHttpType = HTTP_CLEAR;

                        mBaseFragmentActivity.request(clearFilterParams(), UrlType.MEMBER_CLEAR_INTEGRAL, "");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPromptUtil.closeDialog();
                    }
                });
    }

    /**
     * The filters of the count and the clear. The search box follows the same rule as getData:
     * if it holds text, only "query" is sent.
     */
    private HashMap<String, String> clearFilterParams() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mTvAccount.getText().toString())) {// 用搜索的话，那么其他的条件都无视
            params.put("query", mTvAccount.getText().toString());
        } else {

            //    1： 门店
            if (shopSpinner != null) {
                params.put("shop_id", shopSpinner.getKey());
            }
            //    2：客户级别
            params.put("member_type", gradeId);

            params.put("s_i", mEtIntegralStart.getText().toString());
            params.put("e_i", mEtIntegralEnd.getText().toString());
            params.put("s_c", mEtNumberStart.getText().toString());
            params.put("e_c", mEtNumberEnd.getText().toString());
        }
        return params;
    }

    // -------------------------------- windowInput 对话框 ------------------------------
    private WindowManager mWindowManagerInput; // windowManager
    /**
     * Default LayoutParams, so the filter window is a full-size application window. Only the flags
     * and the pixel format are changed.
     */
    private WindowManager.LayoutParams mWindowManagerParamsInput;

    private View mWindowManagerViewInput;// View
    private boolean mIsWindowMangerShowInput = false;// 当前窗口是否显示

    /**
     * Shop choices, filled once the shop cache has been read. The picker shows whatever has
     * arrived by the time it opens.
     */
    ArrayList<BaseSpinnerVO> shopBaseList = new ArrayList<>();
    private BaseSpinnerVO shopSpinner = new BaseSpinnerVO();

    /**
     * Starts with one blank entry, which is passed to the picker as the current selection before
     * the user has chosen anything.
     */
    private ArrayList<BaseSpinnerVO> mChooseGrade = new ArrayList<>();// 已选客户级别
    /**
     * Comma-joined keys of the chosen grades. It stays null until the first grade choice, and
     * getData and clearFilterParams send it as member_type.
     */
    private String gradeId;
    private ArrayList<BaseSpinnerVO> mlistVipGrade = new ArrayList<>();// 客户级别

    /**
     * Builds the filter overlay once: window parameters, the title and back and confirm buttons,
     * the shop and grade pickers and the four range fields. The shop list is loaded in the
     * background. The range fields are assigned here, so getData and clearFilterParams rely on
     * this having run.
     */
    private void initWindowInput() {
        mWindowManagerInput = (WindowManager) mBaseFragmentActivity.getSystemService(android.content.Context.WINDOW_SERVICE);
        mWindowManagerParamsInput = new WindowManager.LayoutParams();

        // Copies the activity's fullscreen mode to the overlay window.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsInput.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWindowManagerParamsInput.format = PixelFormat.RGBA_8888;

        // Inflated without a parent because the view is added to the WindowManager, not to the
        // fragment's layout.
        mWindowManagerViewInput = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_integral_zero2_main, null);
        // --------------------- 按钮事件 -----------------------
        mWindowManagerBtnCancelInput = (Button) mWindowManagerViewInput.findViewById(R.id.btnTopBack);
        mWindowManagerBtnCancelInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowInput();
            }
        });

        // The surrounding back area closes the window, as does the button inside it.
        mWindowManagerViewInput.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowInput();
            }
        });

        mWindowManagerTvTitleInput = (TextView) mWindowManagerViewInput.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleInput.setText("批量积分清零");
        mWindowManagerBtnConfrimInput = (Button) mWindowManagerViewInput.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrimInput.setText("确定");
        mWindowManagerBtnConfrimInput.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrimInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The window closes only when getData accepted the filters. With a half-filled
                // range it stays open next to the prompt.
                if (getData(false, "")) {
                    openOrCloseWindowInput();
                }
            }
        });

        // --------------------- 添加数据 -------------------
        // 门店
        Observable.just(1).subscribeOn(Schedulers.io())
                .map(integer -> {
                    // The cached shops are read on an io thread, and shopBaseList is filled on the
                    // main thread.
                    return mCacheStaticUtil.getShop();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shops -> {
                    // 全部 comes first, then each shop with its id. The shop matching the current
                    // shop id is marked as selected.
                    shopBaseList.add(new BaseSpinnerVO(0,
                            "全部", "", ""));

                    for (ShopVO vo : shops) {
                        BaseSpinnerVO base = new BaseSpinnerVO(0,
                                vo.getShop_name(), vo.getShop_id(), "");

                        if (vo.getShop_id().equals(
                                SpCacheUtils.getShopId())) {
                            base.setSelect(true);
                        }
                        shopBaseList.add(base);
                    }
                });


        // 1：门店
        mMibShop = (MyInputButton) mWindowManagerViewInput.findViewById(R.id.mibShop);
        mMibShop.setInputValue("全部");
        mMibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(shopBaseList);
                setGridSelectedData(shopSpinner);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });
        // The shop picker is shown only when the current shop id is 1. Otherwise it stays hidden,
        // but shop_id is still sent from shopSpinner.
        if ("1".equals(SpCacheUtils.getShopId())) {
            mMibShop.setVisibility(View.VISIBLE);
        } else {
            mMibShop.setVisibility(View.GONE);
        }


        //    2：客户级别
        mMibVipGrade = (MyInputButton) mWindowManagerViewInput.findViewById(R.id.mibVipGrade);
        mMibVipGrade.setInputValue("全部");
        mChooseGrade.add(new BaseSpinnerVO());
        mMibVipGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 85 tags the grade picker, and onAfterChooseMoreGrid checks for the same value.
                setMoreGridData(mlistVipGrade, 85);
                setMoreSelectedGridData(mChooseGrade);
                openOrCloseWindowMoreGrid("客户级别");
            }
        });

        //    3：积分开始
        mEtIntegralStart = (EditText) mWindowManagerViewInput.findViewById(R.id.etIntegralStart);
        //    4：积分结束
        mEtIntegralEnd = (EditText) mWindowManagerViewInput.findViewById(R.id.etIntegralEnd);
        //    5：消费笔数开始
        mEtNumberStart = (EditText) mWindowManagerViewInput.findViewById(R.id.etNumberStart);
        //    6：消费笔数结束
        mEtNumberEnd = (EditText) mWindowManagerViewInput.findViewById(R.id.etNumberEnd);
    }


    /**
     * 打开或关闭对话框
     */
    private void openOrCloseWindowInput() {
        // Toggles the overlay, hiding the keyboard first. The flag tracks whether the view is
        // attached, so each addView is paired with exactly one removeView.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerViewInput);

        // Does nothing until initWindowInput has created the window manager.
        if (mWindowManagerInput != null) {
            if (mIsWindowMangerShowInput) {// 如果现在显示那么关闭
                mWindowManagerInput.removeView(mWindowManagerViewInput);
            } else {
                mWindowManagerInput.addView(mWindowManagerViewInput, mWindowManagerParamsInput);
            }
            mIsWindowMangerShowInput = !mIsWindowMangerShowInput;
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO base) {
        // The chosen shop supplies shop_id in both getData and clearFilterParams.
        this.shopSpinner = base;
        mMibShop.setInputValue(base.getName());
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> base, int type) {
        // Names and keys are joined with commas and the last comma is cut off. For example, grades
        // A and B with keys 3 and 5 give "A,B" and a gradeId of "3,5". An empty choice gives empty
        // strings for both.
        if (type == 85) {// 客户级别
            mChooseGrade.clear();
            mChooseGrade.addAll(base);
            String vt = "";
            gradeId = "";
            for (BaseSpinnerVO vo : mChooseGrade) {
                vt += vo.getName() + ",";
                gradeId += vo.getKey() + ",";
            }
            if (!TextUtils.isEmpty(vt)) {
                vt = vt.substring(0, vt.length() - 1);
                gradeId = gradeId.substring(0, gradeId.length() - 1);
            }
            mMibVipGrade.setInputValue(vt);
        }
    }

    @Override
    protected int getAction() {
        return 1301;
    }

    @Override
    protected String getName() {
        return "积分清零";
    }

    /**
     * Holds the count response. Its value is read from num through getData, which is unrelated to
     * the fragment's own getData method.
     */
    private class MemberCount {

        private String num;

        public String getData() {
            return num;
        }

        public void setData(String data) {
            this.num = data;
        }
    }
}
