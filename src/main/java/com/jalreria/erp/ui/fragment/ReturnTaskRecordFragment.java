/*
 * Shows the list of member return-visit records (回访记录), lets the user delete one after a confirm
 * dialog or open one in a detail screen, and filters the list through a query panel added straight
 * to the window manager. Every server call goes through the host activity's request method. The
 * single mHttpType field is set just before each call so onUploadFinish can route the JSON reply
 * to the matching http* parser. The first list load chains into loading the employee choices for
 * the filter panel. Picks made in the grid pop-ups arrive in onAfterChooseMoreGrid and
 * onWindowGrid2MoreClick, which store the keys that the confirm button sends as filters.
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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.ReturnTaskRecordAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReturnTaskRecordVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 回访记录
public class ReturnTaskRecordFragment extends BaseHasWindowMoreFragment {

    private MySwipeListView mListView;
    private ReturnTaskRecordAdapter mAdapter;
    /**
     * Backs the adapter; it is cleared and refilled in place, never replaced, so the adapter keeps
     * pointing at the same list object.
     */
    private ArrayList<ReturnTaskRecordVO> mListData = new ArrayList<ReturnTaskRecordVO>();
    private TextView rightButton;

    /**
     * Current multi-select picks for shop, creating employee and ending employee; each is handed
     * back to the grid as its preselection every time that grid opens.
     */
    private ArrayList<BaseSpinnerVO> mChooseShop = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mChooseEmpCreat = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mChooseEmpEnd = new ArrayList<>();


    private MyInputButton mTvShop, tvSaleType, mTvCreatEmp, mTvEndEmp;
    private MyDateView mTvCreatStart, mTvCreatEnd, mTvFinishStart, mTvFinishEnd;
    /**
     * Comma-joined shop keys from the last shop pick, sent as the shop filter; it starts empty,
     * the same as the key of the 全部 entry.
     */
    private String shopId = "";
    /**
     * Comma-joined employee keys for the creator and finisher filters; they stay null until the
     * matching employee grid has been used.
     */
    private String empCreatId;
    private String empEndId;

    /**
     * Parses the delete reply as a generic map; a true state reloads the whole list, otherwise the
     * server's msg is shown, or a default failure text when msg is empty or absent.
     */
    private void httpDelete(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        if (state) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功");
            // The reload uses HTTP_GET_LISTS, so after a delete the employee choices are fetched
            // or rebuilt again as well.
            mHttpType = HTTP_GET_LISTS;
            mBaseFragmentActivity.request("", UrlType.MEMBER_FEEDBACK_HISTORY, "回访记录获取中...");
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Refreshes the list from the full-history reply, then fills the employee choices; a null
     * parse result just leaves the list empty.
     */
    private void httpGetLists(String json) {
        List<ReturnTaskRecordVO> list = JsonUtils.fromJson(json, new TypeToken<List<ReturnTaskRecordVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // A cached shop id of "1" loads employees from the server. Any other shop builds both
        // employee lists from the cached working employees, each list starting with a 全部 entry
        // that has an empty key.
        if ("1".equals(SpCacheUtils.getShopId())) {
            mHttpType = HTTP_SHOP_EMPLOYEE;
            HashMap<String, Object> map = new HashMap<>();
            // The request carries an MD5 digest of a fixed string as its token and an empty shop
            // value.
            map.put("__token", OtherUtil.md5("TOKEN_SECRET_PLACEHOLDER"));
            map.put("shop", "");
            mBaseFragmentActivity.request(map, UrlType.HTTP_SHOP_EMPLOYEE, "...");
        } else {
            mListEmpCreat.clear();
            mListEmpEnd.clear();
            ArrayList<EmployeeVO> employeeLists = mCacheStaticUtil.getEmployeeWork();
            // If the cache returns null, both lists stay empty, without even the 全部 entry.
            if (employeeLists != null) {
                mListEmpCreat.add(new BaseSpinnerVO(0, "全部", "", ""));
                mListEmpEnd.add(new BaseSpinnerVO(0, "全部", "", ""));
                for (EmployeeVO vo : employeeLists) {
                    mListEmpCreat.add(new BaseSpinnerVO(0, vo.getUser_name(), vo.getUser_id(), ""));
                    mListEmpEnd.add(new BaseSpinnerVO(0, vo.getUser_name(), vo.getUser_id(), ""));
                }
            }
        }
    }

    /**
     * Rebuilds both employee choice lists from the server reply. The same 全部 object and the same
     * per-employee objects are shared by both lists. A null reply yields lists that hold only 全部.
     */
    private void httpShopEmployee(String json) {
        mListEmpCreat.clear();
        mListEmpEnd.clear();
        List<EmployeeVO> list = JsonUtils.fromJson(json, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        BaseSpinnerVO all = new BaseSpinnerVO();
        all.setKey("");
        all.setName("全部");
        mListEmpCreat.add(all);
        mListEmpEnd.add(all);
        if (list == null) {
            list = new ArrayList<>();
        }
        for (EmployeeVO vo : list) {
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
            baseSpinnerVO.setKey(vo.getUser_id());
            baseSpinnerVO.setName(vo.getUser_name());
            mListEmpCreat.add(baseSpinnerVO);
            mListEmpEnd.add(baseSpinnerVO);
        }
    }


    /**
     * Handles replies to the filtered query by replacing the list contents like httpGetLists, but
     * it does not reload employees, so the current choices stay as they are.
     */
    private void httpListselect(String json) {
        List<ReturnTaskRecordVO> list = JsonUtils.fromJson(json, new TypeToken<List<ReturnTaskRecordVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tag of the request in flight; onUploadFinish reads it to pick a parser, so it has to be set
     * right before each request call.
     */
    private int mHttpType;

    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_DELETE = 2;
    private static final int HTTP_SHOP_EMPLOYEE = 17;
    private static final int HTTP_GET_LISTS_SELECT = 18;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept, so a later onCreateView reuses it, and the first list
        // request in initViews fires only on the first creation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_branch_main, container, false);
            initViews();
            initWindowObject();
            initWindowGrid();
            initWindowMoreGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBaseFragmentActivity.getTopOtherButton2().setVisibility(View.INVISIBLE);
        rightButton = mBaseFragmentActivity.getTopOtherButton();
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The right view width is set to 0 before the adapter constructor reads it back as its
        // width argument.
        mListView.setRightViewWidth(0);
        mAdapter = new ReturnTaskRecordAdapter(mBaseFragmentActivity, mListData, new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, final int position) {
                // Delete asks for confirmation first; position is final so the confirm handler can
                // read the record from mListData when it is clicked.
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该回访记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        mHttpType = HTTP_DELETE;
                        ReturnTaskRecordVO vo = mListData.get(position);
                        HashMap<String, String> map = new HashMap<>();
                        // The record id is sent as text under visit_id.
                        map.put("visit_id", vo.getId() + "");
                        mBaseFragmentActivity.request(map, UrlType.MEMBER_FEEDBACK_MEMBER_HISTORY_DEL, "回访记录删除");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        }, mListView.getRightViewWidth());
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the record detail screen, passing the whole record as a Serializable under
                // the key obj.
                ReturnTaskRecordVO vo = (ReturnTaskRecordVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", vo);
                startNewFragment(1284, bundle);
            }
        });
        // 发送http 请求
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.MEMBER_FEEDBACK_HISTORY, "数据获取中...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the host activity and is shared, so its label and click
        // handler are set again on every resume, pointing it at this fragment's query panel.
        if (rightButton != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowObject();
                }
            });
        }

    }

    @Override
    public void onUploadFinish(String json) {
        // Replies whose tag matches no case are ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(json);
                break;
            case HTTP_DELETE:
                httpDelete(json);
                break;
            case HTTP_SHOP_EMPLOYEE:
                httpShopEmployee(json);
                break;
            case HTTP_GET_LISTS_SELECT:
                httpListselect(json);
                break;
        }
    }

    @Override
    protected String getName() {
        return "回访记录";
    }

    @Override
    protected int getAction() {
        return 1282;
    }

    private WindowManager mWindowManagerObject;
    private WindowManager.LayoutParams mWindowManagerParamsObject;
    private View mWindowManagerObjectView;
    private Button mWindowManagerObjectBtnCancel;
    private TextView mWindowManagerObjectTvTitle, mWindowManagerObjectBtnConfrim;

    /**
     * Builds the query panel once: its view is inflated without a parent and is attached only when
     * openOrCloseWindowObject adds it to the window manager. The full-screen flag is copied from
     * the activity.
     */
    private void initWindowObject() {
        mWindowManagerObject = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsObject = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsObject.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsObject.format = PixelFormat.RGBA_8888;
        // 实例化
        mWindowManagerObjectView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_feedback_record, null);
        // top
        mWindowManagerObjectBtnCancel = (Button) mWindowManagerObjectView.findViewById(R.id.btnTopBack);
        // The cancel button, the top back area and the left area all call the same toggle, which
        // closes the panel while it is shown.
        mWindowManagerObjectBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectTvTitle = (TextView) mWindowManagerObjectView.findViewById(R.id.tvTitle);
        mWindowManagerObjectTvTitle.setText("查询");

        mWindowManagerObjectBtnConfrim = (TextView) mWindowManagerObjectView.findViewById(R.id.btnTopOther);
        mWindowManagerObjectBtnConfrim.setText("确定");
        mWindowManagerObjectBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerObjectBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends every filter, with dates as entered in the date views and empty or
                // null values for filters never touched, then closes the panel.
                mHttpType = HTTP_GET_LISTS_SELECT;
                HashMap<String, String> map = new HashMap<>();
                map.put("shop", shopId);
                map.put("type", mChooseSaleType.getKey());
                map.put("s_cd", mTvCreatStart.getInputValue());
                map.put("e_cd", mTvCreatEnd.getInputValue());
                map.put("s_ed", mTvFinishStart.getInputValue());
                map.put("e_ed", mTvFinishEnd.getInputValue());
                map.put("c_user", empCreatId);
                map.put("e_user", empEndId);
                mBaseFragmentActivity.request(map, UrlType.MEMBER_FEEDBACK_HISTORY, "数据获取中...");
                openOrCloseWindowObject();
            }
        });
        mTvShop = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvShop);
        mTvShop.setInputValue("全部");
        BaseSpinnerVO baseSpinnerAll = new BaseSpinnerVO(0, "全部", "", "");
        mChooseShop.add(baseSpinnerAll);
        mTvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grid tag 3 marks the shop picker so onAfterChooseMoreGrid stores the result as
                // the shop filter.
                setMoreGridData(mListShop, 3);
                setMoreSelectedGridData(mChooseShop);
                openOrCloseWindowMoreGrid("分销门店");
            }
        });
        // The shop picker is shown only for cached shop id "1"; elsewhere it is hidden, so shopId
        // stays empty.
        if ("1".equals(SpCacheUtils.getShopId())) {
            mTvShop.setVisibility(View.VISIBLE);
        } else {
            mTvShop.setVisibility(View.GONE);
        }
        BaseSpinnerVO baseSpinnerAllShop = new BaseSpinnerVO(0, "全部门店", "", "");
        // Shop choices start with 全部门店 (empty key), followed by each cached shop's name and id.
        mListShop.add(baseSpinnerAllShop);
        ArrayList<ShopVO> listShop = mCacheStaticUtil.getShop();
        for (ShopVO shopVO : listShop) {
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, shopVO.getShop_name(), shopVO.getShop_id(), "");
            mListShop.add(baseSpinnerVO);
        }

        tvSaleType = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvSaleType);
        tvSaleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(getSaleTypeData());
                setGridSelectedData(mChooseSaleType);
                openOrCloseWindowGrid("回访类型", 1);
            }
        });
        // Visit type defaults to 全部 with an empty key, and the confirm button sends that key as
        // type.
        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(-1, "全部", "", "");
        mChooseSaleType = baseSpinnerVO;
        tvSaleType.setInputValue(baseSpinnerVO.getName());
        mTvCreatStart = (MyDateView) mWindowManagerObjectView.findViewById(R.id.tvCreatStart);
        mTvCreatEnd = (MyDateView) mWindowManagerObjectView.findViewById(R.id.tvCreatEnd);
        mTvFinishStart = (MyDateView) mWindowManagerObjectView.findViewById(R.id.tvFinishStart);
        mTvFinishEnd = (MyDateView) mWindowManagerObjectView.findViewById(R.id.tvFinishEnd);

        mTvCreatEmp = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvCreatEmp);
        mTvCreatEmp.setInputValue("全部");
        mListEmpCreat.add(new BaseSpinnerVO(0, "全部", "", ""));
        mTvCreatEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both employee pickers share grid tag 24; isCreatEmp records which one opened, so
                // the result goes to the right filter.
                isCreatEmp = true;
                setMoreGridData(mListEmpCreat, 24);
                setMoreSelectedGridData(mChooseEmpCreat);
                openOrCloseWindowMoreGrid("创建员工");
            }
        });

        mTvEndEmp = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvEndEmp);
        mTvEndEmp.setInputValue("全部");
        mListEmpEnd.add(new BaseSpinnerVO(0, "全部", "", ""));
        mTvEndEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCreatEmp = false;
                setMoreGridData(mListEmpEnd, 24);
                setMoreSelectedGridData(mChooseEmpEnd);
                openOrCloseWindowMoreGrid("结束员工");
            }
        });
    }

    private boolean isCreatEmp = true;

    private boolean mIsWindowMangerObjectShow = false;

    /**
     * Toggles the panel: it removes the view when shown and adds it when hidden. The flag flips
     * only when a window manager exists, keeping it in step with the real add and remove calls.
     * The soft keyboard is hidden first in both cases.
     */
    private void openOrCloseWindowObject() {
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerObjectView);
        if (mWindowManagerObject != null) {
            if (mIsWindowMangerObjectShow) {
                mWindowManagerObject.removeView(mWindowManagerObjectView);
            } else {
                mWindowManagerObject.addView(mWindowManagerObjectView, mWindowManagerParamsObject);
            }
            mIsWindowMangerObjectShow = !mIsWindowMangerObjectShow;
        }
    }

    private ArrayList<BaseSpinnerVO> mListShop = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListEmpCreat = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListEmpEnd = new ArrayList<>();


    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list, int position) {
        String fw = "";
        String idWhere = "";
        switch (position) {
            case 3:
                mChooseShop.clear();
                mChooseShop.addAll(list);
                for (BaseSpinnerVO vo : mChooseShop) {
                    fw += vo.getName() + ",";
                    idWhere += vo.getKey() + ",";
                }
                // The trailing comma is cut only when the joined names are non-empty; an empty
                // pick list leaves both the text and the keys empty.
                if (!TextUtils.isEmpty(fw)) {
                    fw = fw.substring(0, fw.length() - 1);
                    idWhere = idWhere.substring(0, idWhere.length() - 1);
                }
                shopId = idWhere;
                mTvShop.setInputValue(fw);
                break;
            case 24:
                if (isCreatEmp) {
                    mChooseEmpCreat.clear();
                    mChooseEmpCreat.addAll(list);
                    for (BaseSpinnerVO vo : mChooseEmpCreat) {
                        fw += vo.getName() + ",";
                        idWhere += vo.getKey() + ",";
                    }
                    if (!TextUtils.isEmpty(fw)) {
                        fw = fw.substring(0, fw.length() - 1);
                        idWhere = idWhere.substring(0, idWhere.length() - 1);
                    }
                    empCreatId = idWhere;
                    mTvCreatEmp.setInputValue(fw);
                } else {
                    mChooseEmpEnd.clear();
                    mChooseEmpEnd.addAll(list);
                    for (BaseSpinnerVO vo : mChooseEmpEnd) {
                        fw += vo.getName() + ",";
                        idWhere += vo.getKey() + ",";
                    }
                    if (!TextUtils.isEmpty(fw)) {
                        fw = fw.substring(0, fw.length() - 1);
                        idWhere = idWhere.substring(0, idWhere.length() - 1);
                    }
                    empEndId = idWhere;
                    mTvEndEmp.setInputValue(fw);
                }

                break;
        }


    }

    /**
     * Replaced in initWindowObject by a 全部 entry, then by each pick from the visit-type grid.
     */
    private BaseSpinnerVO mChooseSaleType = new BaseSpinnerVO();

    /**
     * Visit-type choices; the keys "" and "1" to "4" are what the confirm button sends as type.
     */
    private ArrayList<BaseSpinnerVO> getSaleTypeData() {
        ArrayList<BaseSpinnerVO> list = new ArrayList<>();
        list.add(new BaseSpinnerVO(-1, "全部", "", ""));
        list.add(new BaseSpinnerVO(0, "新增会员", "1", ""));
        list.add(new BaseSpinnerVO(1, "近期消费", "2", ""));
        list.add(new BaseSpinnerVO(1, "近期生日", "3", ""));
        list.add(new BaseSpinnerVO(1, "纪念日", "4", ""));
        return list;
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int position) {
        switch (position) {
            case 1:
                openOrCloseWindowGrid(null, 0);
                mChooseSaleType = vo;
                tvSaleType.setInputValue(vo.getName());
                break;
        }
    }

}
