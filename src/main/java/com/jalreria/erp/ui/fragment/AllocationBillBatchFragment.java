/*
 * Builds a batch allocation screen that sends one save request, either for a whole depot or for
 * goods filtered by brand, class, material, condition, style, supplier and chosen bill codes. Bill
 * codes are picked in two overlay views added through WindowManager: a bill list window and a
 * filter window stacked on top of it. Grid pickers opened through the base class report choices
 * back through the onAfterChoose callbacks, which store them in the spinner fields that onSave
 * later reads. Every network reply arrives in onUploadFinish and is routed by mHttpType, which
 * each request sets just before it is sent.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.QueryAllocationBillBatchAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.QueryBillVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 批量调拨
 */
public class AllocationBillBatchFragment extends BaseHasWindowFragment {
    /**
     * The supplier grid is shared by two inputs. This flag is true when the grid was opened from
     * the main form's mBtnCompany and false when it was opened from the filter window, and
     * onAfterChooseSupplier reads it to decide which field receives the choice.
     */
    private boolean supplierMain;
    private TextView mBtnTopOther;

    /**
     * Request kinds stored in mHttpType. Only their distinctness matters, because onUploadFinish
     * switches on them to pick a parser.
     */
    private static final int HTTP_SAVE = 2;
    private static final int HTTP_BILL_ALLOT = 4;
    private static final int HTTP_DOWN_SUPPLIER = 5;
    private static final int HTTP_SHOP_EMPLOYEE = 6;

    private static final int CHOOSE_TYPE_QUALITY = 1;
    private static final int CHOOSE_TYPE_COLOR = 2;
    private static final int CHOOSE_TYPE_STYLE = 3;
    private static final int CHOOSE_TYPE_CLASSES = 4;

    /**
     * Bill type keys. They are compared with mBillType's selected key to choose the query
     * endpoint, and the same strings are sent as bType in onSave.
     */
    private static final String FENHUODAN = "buy_sort";
    private static final String RUKUDAN = "buy_come";
    private static final String SHOUHUODAN = "depot_move";

    /**
     * A single slot naming the last request sent. Each request overwrites it, so onUploadFinish
     * parses any reply according to the most recent request.
     */
    private int mHttpType;

    private WindowManager mWindowManagerBill;
    private WindowManager.LayoutParams mWindowManagerParamsBill;
    /**
     * Tracks whether mWindowManagerViewBill is currently attached, so openOrCloseWindowBill knows
     * whether to remove it or add it.
     */
    private boolean mIsWindowMangerShowBill = false;
    private View mWindowManagerViewBill;
    private ListView mWindowManagerListViewBill;
    private TextView mWindowManagerTvTitleBill;
    private Button mWindowManagerBtnBackBill;
    private TextView mWindowManagerBtnConfrimBill;
    /**
     * Both adapters wrap the same list, mWMBillListDataAllot. openOrCloseWindowBill binds one or
     * the other depending on the bill type, and httpBillAllot notifies both after a query.
     */
    private QueryAllocationBillBatchAdapter mWMBillAdapterAllot;
    private QueryAllocationBillBatchAdapter mWMBillAdapterShow;
    private ArrayList<QueryBillVO> mWMBillListDataAllot = new ArrayList<>();

    private WindowManager mWindowManagerBillSelect;
    private WindowManager.LayoutParams mWindowManagerParamsBillSelect;
    /**
     * Tracks whether the filter window view is attached. openOrCloseWindowBillSelect flips it on
     * each call.
     */
    private boolean mIsWindowMangerShowBillSelect = false;
    private View mWindowManagerViewBillSelect;
    private TextView mWindowManagerTvTitleBillSelect;
    private TextView mWindowManagerBtnBackBillSelect;
    private TextView mWindowManagerBtnConfrimBillSelect;

    private MyInputButton mWMBillSpinnerShop;
    private MyInputButton mWMBillSpinnerUser;
    private MyInputButton mWMspinnerDepot;
    private MyInputButton mWMBillSpinnerSupplier;
    private MyDateView mWMBillDateStart;
    private MyDateView mWMBillDateEnd;

    /**
     * Current picker choices, where null means "no filter". shopSpinnerVo and deptSpinnerMainVo
     * come from the fragment arguments. The non-Main supplier and depot fields and
     * shopSpinnerOutVo belong to the bill query filter, while supplierSpinnerMainVo belongs to the
     * save request.
     */
    private BaseSpinnerVO shopSpinnerVo;
    private BaseSpinnerVO shopSpinnerOutVo;
    private BaseSpinnerVO deptSpinnerVo;
    private BaseSpinnerVO deptSpinnerMainVo;
    private BaseSpinnerVO supplierSpinnerVo;
    private BaseSpinnerVO supplierSpinnerMainVo;
    private BaseSpinnerVO brandSpinnerVo;
    private BaseSpinnerVO classSpinnerVo;
    private BaseSpinnerVO qualitySpinnerVo;
    private BaseSpinnerVO colorSpinnerVo;
    private BaseSpinnerVO styleSpinnerVo;
    private BaseSpinnerVO employeeSpinnerVo;


    private MyInputButton mObjectSpinnerBrand;
    private MyInputButton mBtnClasses;
    private MyInputButton mBtnQuality;
    private MyInputButton mBtnColor;
    private MyInputButton mBtnStyle;
    private MyInputButton mBtnCompany;
    private MyListButton mBillType;

    private MyInputButton mBtnBillChoose;

    private TextView mBtnTopOther2;
    private TextView mWindowManagerBtnConfrimBill2;
    private LinearLayout layoutShou;
    private LinearLayout layoutAllot;

    /**
     * Holds the comma-joined bill codes chosen in the bill window. onSave sends this text as
     * "bill".
     */
    private MyEditText mTvBillNo;

    /**
     * When checked, onSave ignores every filter and sends a depot-mode save.
     */
    private CheckBox mCbAll;

    /**
     * Data behind the grid pickers. Employees are first loaded from cache and replaced after a
     * shop is chosen, the shop and depot lists are filled once in initWindowBillSelect, and
     * listSpinner holds suppliers from the download reply.
     */
    ArrayList<BaseSpinnerVO> listSpinnerEmployee = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listShopAll = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listDepotAll = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listSpinner = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is built only once, so when the view is recreated the same tree is returned
        // without rerunning setup or the supplier download.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_allocation_bill_batch_main, container, false);
            Bundle arguments = getArguments();
            if (null != arguments) {
                shopSpinnerVo = (BaseSpinnerVO) arguments.getSerializable("shop");
                deptSpinnerMainVo = (BaseSpinnerVO) arguments.getSerializable("dept");
            }
            // The windows are built after initViews, and initWindowBillSelect must run before the
            // bill window is first opened, because openOrCloseWindowBill uses layoutShou,
            // layoutAllot and mWMBillSpinnerUser, which are created there.
            initViews();
            initWindowGrid();
            initWindowBill();
            initWindowBillSelect();

            // 获取供应商
            mHttpType = HTTP_DOWN_SUPPLIER;
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("dType", "supplier");
            // listSpinner stays empty until httpDownSupplier parses this reply, so a supplier
            // picker opened before then shows no entries.
            mBaseFragmentActivity.request(params1, UrlType.GET_BASE_INFO, "供应商获取中...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    /**
     * Looks up the main form's inputs, wires each one to its picker, and fills the bill type list
     * that the rest of the screen branches on.
     */
    private void initViews() {
        initWindowGrid();

        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mBtnTopOther2.setVisibility(View.INVISIBLE);

        // Only the reference is kept here. onResume sets its text and click listener.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mBtnBillChoose = mView.findViewById(R.id.btnChooseBill);
        mBtnBillChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window opens first, then a query for today's bills fills it. The endpoint
                // and filters depend on the chosen bill type: purchase and item queries ask for
                // audit "Y", while the receipt query asks for audit "D" with this shop as inShop.
                openOrCloseWindowBill();
                if (RUKUDAN.equals(mBillType.getInputValue().getKey())) {
                    mHttpType = HTTP_BILL_ALLOT;
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("start", DateUtils.getCurrentSimpleDate());
                    params1.put("end", DateUtils.getCurrentSimpleDate());
                    params1.put("audit", "Y");
                    params1.put("enCount", "Y");
                    mBaseFragmentActivity.request(params1, UrlType.BILL_PURCHASE_QUERY, "...");
                } else if (FENHUODAN.equals(mBillType.getInputValue().getKey())) {
                    mHttpType = HTTP_BILL_ALLOT;
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("start", DateUtils.getCurrentSimpleDate());
                    params1.put("end", DateUtils.getCurrentSimpleDate());
                    params1.put("audit", "Y");
                    params1.put("enCount", "Y");
                    mBaseFragmentActivity.request(params1, UrlType.BILL_ITEM_QUERY, "...");
                } else {
                    mHttpType = HTTP_BILL_ALLOT;
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("inShop", SpCacheUtils.getShopId());
                    params1.put("start", DateUtils.getCurrentSimpleDate());
                    params1.put("end", DateUtils.getCurrentSimpleDate());
                    params1.put("audit", "D");
                    params1.put("enCount", "Y");
                    mBaseFragmentActivity.request(params1, UrlType.BILL_ALLOT_QUERY, "...");
                }

            }
        });

        mObjectSpinnerBrand = mView.findViewById(R.id.spinnerBrand);
        mObjectSpinnerBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every grid button follows the same steps: load the picker data, mark the current
                // choice, then open the grid with a title and a type code. The base class then
                // calls the matching onAfterChoose method with the picked item.
                setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                setGridSelectedData(brandSpinnerVo);
                openOrCloseWindowGrid("商品品牌", 7);
            }
        });

        mBtnClasses = mView.findViewById(R.id.btnClasses);
        mBtnClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
                setGridSelectedData(classSpinnerVo);
                openOrCloseWindowGrid("商品分类", 5);
            }
        });
        mBtnQuality = mView.findViewById(R.id.btnQuality);
        mBtnQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualityUsed());
                setGridSelectedData(qualitySpinnerVo);
                openOrCloseWindowGrid("商品材质", 8);
            }
        });
        mBtnColor = mView.findViewById(R.id.btnColor);
        mBtnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsColorSpinnerData());
                setGridSelectedData(colorSpinnerVo);
                openOrCloseWindowGrid("商品成色", 9);
            }
        });
        mBtnStyle = mView.findViewById(R.id.btnStyle);
        mBtnStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsStyleUsed());
                setGridSelectedData(styleSpinnerVo);
                openOrCloseWindowGrid("商品样式", 16);
            }
        });
        mBtnCompany = mView.findViewById(R.id.btnCompany);
        mBtnCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listSpinner is shared with the filter window's supplier picker, so every mark is
                // cleared first. Otherwise a selection mark left by the other picker would still
                // show.
                supplierMain = true;
                for (BaseSpinnerVO vo : listSpinner
                ) {
                    vo.setSelect(false);
                }
                setWindowGridData(listSpinner);
                setGridSelectedData(supplierSpinnerMainVo);
                openOrCloseWindowGrid("供应单位", 34);
            }
        });


        mBillType = mView.findViewById(R.id.billType);
        ArrayList<BaseSpinnerVO> list = new ArrayList<>();


        // The receipt-in and sort types are offered only when the cached shop id equals "1". Other
        // shops get only the receive type.
        if ("1".equals(SpCacheUtils.getShopId())) {
            BaseSpinnerVO v1 = new BaseSpinnerVO();
            v1.setKey(RUKUDAN);
            v1.setName("入库单");
            list.add(v1);

            BaseSpinnerVO v2 = new BaseSpinnerVO();
            v2.setKey(FENHUODAN);
            v2.setName("分货单");
            list.add(v2);
        }
        BaseSpinnerVO v3 = new BaseSpinnerVO();
        v3.setKey(SHOUHUODAN);
        v3.setName("收货单");
        list.add(v3);


        mBillType.setData(list);
        // list always holds at least the receive entry, so get(0) is safe. The default is RUKUDAN
        // for shop "1" and SHOUHUODAN otherwise.
        mBillType.setInputValue(list.get(0));

        mTvBillNo = mView.findViewById(R.id.tvBillNo);

        mCbAll = mView.findViewById(R.id.cbAll);
    }

    /**
     * Inflates the bill list window once. After that it is only added or removed, so the inflated
     * views and their listeners are reused across openings.
     */
    private void initWindowBill() {
        mWindowManagerBill = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParamsBill = new WindowManager.LayoutParams();
        // The overlay copies the activity's fullscreen state so that it does not differ from the
        // screen behind it.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsBill.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsBill.format = PixelFormat.RGBA_8888;

        LayoutInflater mLayoutInflaterhasButton = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerViewBill = mLayoutInflaterhasButton.inflate(R.layout.fragment_window_allocation_bill_batch, null);
        mWindowManagerListViewBill = mWindowManagerViewBill.findViewById(R.id.windowManagerListView);
        mWindowManagerTvTitleBill = mWindowManagerViewBill.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleBill.setText("查找单据");

        mWindowManagerBtnBackBill = mWindowManagerViewBill.findViewById(R.id.btnTopBack);

        mWindowManagerBtnBackBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBill();
            }
        });

        View layoutBack = mWindowManagerViewBill.findViewById(R.id.layoutTopBack);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBill();
            }
        });


        mWindowManagerBtnConfrimBill = mWindowManagerViewBill.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrimBill.setText("保存");
        mWindowManagerBtnConfrimBill.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrimBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the codes of the chosen rows with commas. For example, if rows A1 and A3
                // are chosen and A2 is not, data is "A1,A3,", and the cut at the next step gives
                // "A1,A3".
                String data = "";
                for (QueryBillVO vo : mWMBillListDataAllot) {
                    if (vo.isChoose()) {
                        data += vo.getBill_code() + ",";
                    }
                }

                // When no row is chosen, a prompt is shown and the window stays open, with
                // mTvBillNo left unchanged.
                if (TextUtils.isEmpty(data)) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择单据编号");
                    return;
                }

                // data is non-empty here and always ends with a comma, so removing the last
                // character only drops that trailing separator.
                String cutString = data.substring(0, data.length() - 1);
                mTvBillNo.setInputValue(cutString);
                openOrCloseWindowBill();
            }
        });


        // This button opens the filter window above the list window. The filter window's confirm
        // reruns the query, and the reply refills the list underneath.
        mWindowManagerBtnConfrimBill2 = mWindowManagerViewBill.findViewById(R.id.btnTopOther2);
        mWindowManagerBtnConfrimBill2.setText("查询");
        mWindowManagerBtnConfrimBill2.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrimBill2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBillSelect();
            }
        });

        mWMBillAdapterAllot = new QueryAllocationBillBatchAdapter(
                mBaseFragmentActivity, mWMBillListDataAllot, 3);
        mWMBillAdapterShow = new QueryAllocationBillBatchAdapter(
                mBaseFragmentActivity, mWMBillListDataAllot, 1);
    }

    /**
     * Toggles the bill window. On each opening it first reshapes the filter window for the current
     * bill type. The receive type shows layoutShou, labels the user filter "发货员工" and binds the
     * show adapter. The other types show layoutAllot, label it "审核员工" and bind the allot adapter.
     */
    private void openOrCloseWindowBill() {
        if (mWindowManagerBill != null) {
            if (mIsWindowMangerShowBill) {
                mWindowManagerBill.removeView(mWindowManagerViewBill);
            } else {
                if (SHOUHUODAN.equals(mBillType.getInputValue().getKey())) {
                    layoutAllot.setVisibility(View.GONE);
                    layoutShou.setVisibility(View.VISIBLE);
                    mWMBillSpinnerUser.setTitle("发货员工");

                    mWindowManagerListViewBill.setAdapter(mWMBillAdapterShow);
                } else {
                    layoutAllot.setVisibility(View.VISIBLE);
                    layoutShou.setVisibility(View.GONE);
                    mWMBillSpinnerUser.setTitle("审核员工");

                    mWindowManagerListViewBill.setAdapter(mWMBillAdapterAllot);
                }

                // The layout and adapter are set before addView, so the window appears already
                // matching the bill type selected at that moment.
                mWindowManagerBill.addView(mWindowManagerViewBill, mWindowManagerParamsBill);
            }
             // The flag flips only when a WindowManager exists. If mWindowManagerBill were null,
             // nothing is shown and the state stays false.
             mIsWindowMangerShowBill = ! mIsWindowMangerShowBill;
        }
    }

    /**
     * Builds the filter window and fills the depot, shop and employee lists from cache. It also
     * sets both dates to today, so an unchanged filter queries the same single day as the first
     * automatic query.
     */
    private void initWindowBillSelect() {
        mWindowManagerBillSelect = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParamsBillSelect = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsBillSelect.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsBillSelect.format = PixelFormat.RGBA_8888;

        LayoutInflater mLayoutInflaterhasButton = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerViewBillSelect = mLayoutInflaterhasButton.inflate(R.layout.custom_window_choose_allocation_bill_batch, null);
        mWindowManagerBtnBackBillSelect = mWindowManagerViewBillSelect.findViewById(R.id.btnTopBack);

        // The back button, the top bar area and the left area all close the filter window through
        // the same toggle.
        mWindowManagerBtnBackBillSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBillSelect();
            }
        });
        View layoutBack = mWindowManagerViewBillSelect.findViewById(R.id.layoutTopBack);
        View layoutLeft = mWindowManagerViewBillSelect.findViewById(R.id.layoutLeft);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBillSelect();
            }
        });
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBillSelect();
            }
        });

        layoutShou = mWindowManagerViewBillSelect.findViewById(R.id.layoutShou);
        layoutAllot = mWindowManagerViewBillSelect.findViewById(R.id.layoutAllot);

        mWindowManagerTvTitleBillSelect = mWindowManagerViewBillSelect.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleBillSelect.setText("查询");

        mWindowManagerBtnConfrimBillSelect = mWindowManagerViewBillSelect.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrimBillSelect.setText("确定");
        mWindowManagerBtnConfrimBillSelect.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrimBillSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the query from the filter fields, leaving out any filter that is still
                // null. For example, with employee E7 chosen and no supplier or depot under
                // RUKUDAN, the request sends start, end, user=E7, audit=Y and enCount=Y.
                if (RUKUDAN.equals(mBillType.getInputValue().getKey())) {
                    mHttpType = HTTP_BILL_ALLOT;
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("start", mWMBillDateStart.getInputValue());
                    params1.put("end", mWMBillDateEnd.getInputValue());
                    if (employeeSpinnerVo != null) {
                        params1.put("user", employeeSpinnerVo.getKey());
                    }
                    if (supplierSpinnerVo != null) {
                        params1.put("client", supplierSpinnerVo.getKey());
                    }

                    if (deptSpinnerVo != null) {
                        // If the user picked the "全部仓库" entry, its key "-1" is sent as inDepot
                        // unchanged.
                        params1.put("inDepot", deptSpinnerVo.getKey());
                    }

                    params1.put("audit", "Y");
                    params1.put("enCount", "Y");
                    mBaseFragmentActivity.request(params1, UrlType.BILL_PURCHASE_QUERY, "...");
                } else if (FENHUODAN.equals(mBillType.getInputValue().getKey())) {
                    mHttpType = HTTP_BILL_ALLOT;
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("start", mWMBillDateStart.getInputValue());
                    params1.put("end", mWMBillDateEnd.getInputValue());
                    if (employeeSpinnerVo != null) {
                        params1.put("user", employeeSpinnerVo.getKey());
                    }
                    if (supplierSpinnerVo != null) {
                        params1.put("client", supplierSpinnerVo.getKey());
                    }

                    if (deptSpinnerVo != null) {
                        params1.put("inDepot", deptSpinnerVo.getKey());
                    }

                    params1.put("audit", "Y");
                    params1.put("enCount", "Y");
                    mBaseFragmentActivity.request(params1, UrlType.BILL_ITEM_QUERY, "...");
                } else {
                    mHttpType = HTTP_BILL_ALLOT;
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("start", mWMBillDateStart.getInputValue());
                    params1.put("end", mWMBillDateEnd.getInputValue());
                    if (employeeSpinnerVo != null) {
                        params1.put("user", employeeSpinnerVo.getKey());
                    }
                    // The receive query filters by the sending shop and always sets inShop to the
                    // current shop, ignoring the supplier and depot filters used by the other two
                    // types.
                    if (shopSpinnerOutVo != null) {
                        params1.put("outShop", shopSpinnerOutVo.getKey());
                    }

                    params1.put("inShop", SpCacheUtils.getShopId());
                    params1.put("audit", "D");
                    params1.put("enCount", "Y");
                    mBaseFragmentActivity.request(params1, UrlType.BILL_ALLOT_QUERY, "...");
                }

                // The filter window closes right after sending. The reply is handled in
                // httpBillAllot and refills the list window still shown below.
                openOrCloseWindowBillSelect();
            }
        });

        mWMBillSpinnerSupplier = mWindowManagerViewBillSelect.findViewById(R.id.spinnerSupplier);
        mWMBillSpinnerSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the upcoming supplier choice to the filter window's field instead of the
                // main form's.
                supplierMain = false;
                for (BaseSpinnerVO vo : listSpinner
                ) {
                    vo.setSelect(false);
                }
                setWindowGridData(listSpinner);
                setGridSelectedData(supplierSpinnerVo);
                openOrCloseWindowGrid("供应单位", 34);
            }
        });
        mWMspinnerDepot = mWindowManagerViewBillSelect.findViewById(R.id.spinnerDepot);
        mWMspinnerDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listDepotAll);
                setGridSelectedData(deptSpinnerVo);
                openOrCloseWindowGrid("入库仓库", 33);
            }
        });
        // Converts the current shop's cached depots into picker entries.
        ArrayList<DepotVO> depotByShopId = mCacheStaticUtil.getDepotByShopId(SpCacheUtils.getShopId());
        if (null != depotByShopId) {
            for (DepotVO v : depotByShopId
            ) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(v.getDepot_id());
                vo.setName(v.getDepot_name());
                listDepotAll.add(vo);
            }
        }
        // A "-1" entry for all depots is put first, but only when at least one depot was found, so
        // an empty cache leaves the picker empty.
        if (listDepotAll.size() > 0) {
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey("-1");
            vo.setName("全部仓库");
            listDepotAll.add(0, vo);
        }
        mWMBillSpinnerShop = mWindowManagerViewBillSelect
                .findViewById(R.id.spinnerOutShop);
        mWMBillSpinnerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listShopAll);
                setGridSelectedData(shopSpinnerOutVo);
                openOrCloseWindowGrid("发货门店", 3);
            }
        });

        // Shop "1" may choose any cached shop as the sender. Any other shop sees only itself, or
        // nothing if the lookup returns null.
        if ("1".equals(SpCacheUtils.getShopId())) {
            ArrayList<ShopVO> shop = mCacheStaticUtil.getShop();
            if (shop != null) {
                for (ShopVO v :
                        shop) {
                    BaseSpinnerVO vo = new BaseSpinnerVO();
                    vo.setKey(v.getShop_id());
                    vo.setName(v.getShop_name());
                    listShopAll.add(vo);
                }
            }
        } else {
            ShopVO shopVO = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (null != shopVO) {
                BaseSpinnerVO vo1 = new BaseSpinnerVO();
                vo1.setKey(shopVO.getShop_id());
                vo1.setName(shopVO.getShop_name());
                listShopAll.add(vo1);
            }
        }

        mWMBillSpinnerUser = mWindowManagerViewBillSelect
                .findViewById(R.id.spinnerUser);
        mWMBillSpinnerUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listSpinnerEmployee);
                setGridSelectedData(employeeSpinnerVo);
                openOrCloseWindowGrid("发货员工", 53);
            }
        });

        // This cached employee list is the starting content. httpShopEmployee replaces it once a
        // shipping shop is chosen.
        ArrayList<EmployeeVO> employeeWork = mCacheStaticUtil.getEmployeeWork();
        for (EmployeeVO v : employeeWork
        ) {
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey(v.getUser_id());
            vo.setName(v.getUser_name());
            listSpinnerEmployee.add(vo);
        }

        mWMBillDateStart = mWindowManagerViewBillSelect
                .findViewById(R.id.myDateStartTime);
        mWMBillDateEnd = mWindowManagerViewBillSelect
                .findViewById(R.id.myDateEndTime);
        // Both dates get today's date in yyyy-MM-dd form from the same Calendar instant, so start
        // and end are equal.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar d = Calendar.getInstance();
        String dstart = dateformat.format(d.getTime());
        String dend = dateformat.format(d.getTime());
        mWMBillDateStart.setInputValue(dstart);
        mWMBillDateEnd.setInputValue(dend);
    }


    /**
     * Toggles the filter window. A failure in removeView is only logged, and the flag still flips
     * to "hidden".
     */
    private void openOrCloseWindowBillSelect() {
        if (mWindowManagerBillSelect != null) {
            if (mIsWindowMangerShowBillSelect) {
                try {
                    mWindowManagerBillSelect.removeView(mWindowManagerViewBillSelect);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerBillSelect.addView(mWindowManagerViewBillSelect, mWindowManagerParamsBillSelect);
            }
            mIsWindowMangerShowBillSelect = !mIsWindowMangerShowBillSelect;
        }
    }

    @Override
    protected int getAction() {
        return 1280;
    }

    @Override
    protected String getName() {
        return "商品批量调拨";
    }

    /**
     * The top button belongs to the activity, so each resume rebinds its text and listener to this
     * fragment's onSave.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears and hides the activity's top button so the save action is not left bound while
        // this fragment is paused.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one of two save modes. With mCbAll checked, mode "depot" carries only the depot and
     * shop from the arguments. Otherwise, mode "custom" carries every chosen filter plus any bill
     * codes.
     */
    private void onSave() {
        if(mCbAll.isChecked()){
            mHttpType = HTTP_SAVE;
            HashMap<String, String> params1 = new HashMap<>();
            if (deptSpinnerMainVo != null) {
                params1.put("depot", deptSpinnerMainVo.getKey());
            }

            if (shopSpinnerVo != null) {
                params1.put("shop", shopSpinnerVo.getKey());
            }
            params1.put("mode", "depot");
            mBaseFragmentActivity.request(params1, UrlType.ALLOCATION_BILL_BATCH_SAVE, "...");
        }else {
            // A null brand is replaced with a fresh object so getKey can be called below. The
            // brand then counts as chosen only if that key is non-empty.
            if (brandSpinnerVo == null) {
                brandSpinnerVo = new BaseSpinnerVO();
            }

            String brand = brandSpinnerVo.getKey();
            String data = mTvBillNo.getInputValue();

            // Refuses a save when the brand is the "-1" entry and nothing else narrows it. If the
            // brand key is empty instead, this check does not fire and the request goes ahead.
            if (!TextUtils.isEmpty(brand) && brand.equals("-1")
                    && TextUtils.isEmpty(data)
                    && qualitySpinnerVo == null
                    && colorSpinnerVo == null
                    && styleSpinnerVo == null
                    && classSpinnerVo == null) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请至少选择经销商以外的一个条件");
                return;
            }

            mHttpType = HTTP_SAVE;
            HashMap<String, String> params1 = new HashMap<>();


            if (classSpinnerVo != null) {
                params1.put("class", classSpinnerVo.getKey());
            }

            // The "-1" brand entry is never sent, so choosing it adds no brand filter.
            if (!TextUtils.isEmpty(brand) && !brand.equals("-1")) {
                params1.put("brand", brand);
            }
            if (qualitySpinnerVo != null) {
                params1.put("material", qualitySpinnerVo.getKey());
            }
            if (colorSpinnerVo != null) {
                params1.put("condition", colorSpinnerVo.getKey());
            }
            if (styleSpinnerVo != null) {
                params1.put("variety", styleSpinnerVo.getKey());
            }


            if (deptSpinnerMainVo != null) {
                params1.put("depot", deptSpinnerMainVo.getKey());
            }

            if (shopSpinnerVo != null) {
                params1.put("shop", shopSpinnerVo.getKey());
            }
            if (supplierSpinnerMainVo != null) {
                params1.put("client", supplierSpinnerMainVo.getKey());
            }

            // bType goes only with bill codes and equals the selected type key. For example, bills
            // "A1,A3" under RUKUDAN send bill=A1,A3 and bType=buy_come.
            if (!TextUtils.isEmpty(data)) {
                params1.put("bill", data);
                if (FENHUODAN.equals(mBillType.getInputValue().getKey())) {
                    params1.put("bType", "buy_sort");
                } else if (RUKUDAN.equals(mBillType.getInputValue().getKey())) {
                    params1.put("bType", "buy_come");
                } else if (SHOUHUODAN.equals(mBillType.getInputValue().getKey())) {
                    params1.put("bType", "depot_move");
                }
            }

            // Example custom request: class C and brand B chosen, no bill codes, and both
            // arguments present gives class=C, brand=B, depot, shop and mode=custom.
            params1.put("mode", "custom");
            mBaseFragmentActivity.request(params1, UrlType.ALLOCATION_BILL_BATCH_SAVE, "...");
        }
    }

    @Override
    public void onUploadFinish(String result) {


        // Dispatches the reply by the type stored when the request was sent. A type with no case
        // here is ignored.
        switch (mHttpType) {
            case HTTP_SHOP_EMPLOYEE:
                httpShopEmployee(result);
                break;
            case HTTP_BILL_ALLOT:
                httpBillAllot(result);
                break;
            case HTTP_SAVE:
                httpSave(result);
                break;
            case HTTP_DOWN_SUPPLIER:
                httpDownSupplier(result);
                break;
        }
    }

    /**
     * Replaces the employee list with the shop's employees from the reply, keyed by user_id and
     * named by user_name.
     */
    private void httpShopEmployee(String result) {
        listSpinnerEmployee.clear();

        List<EmployeeVO> list = JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        for (EmployeeVO v : list
        ) {
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey(v.getUser_id());
            vo.setName(v.getUser_name());
            listSpinnerEmployee.add(vo);
        }

    }

    /**
     * Replaces the shared bill list. A reply that parses to null leaves it empty, and both
     * adapters are notified because both wrap this list.
     */
    private void httpBillAllot(String result) {

        List<QueryBillVO> queryBillVOS = JsonUtils.fromJson(result, new TypeToken<List<QueryBillVO>>() {
        }.getType());
        mWMBillListDataAllot.clear();

        if (queryBillVOS != null) {
            mWMBillListDataAllot.addAll(queryBillVOS);
        }
        mWMBillAdapterAllot.notifyDataSetChanged();
        mWMBillAdapterShow.notifyDataSetChanged();
    }

    /**
     * Reads the boolean "state" from the reply. On success it sets the purchase-detail update flag
     * and closes the fragment. Otherwise it shows "msg", or a default text when msg is empty.
     */
    private void httpSave(String result) {

        HashMap<String,Object> map=JsonUtils.fromJson(result, new TypeToken<HashMap<String,Object>>() {
        }.getType());

        boolean state= (boolean) map.get("state");
        if(state){
            OtherUtil.setUpdatePurchaseDetail(true);
            closeFragment();
        }else {
            String msg= (String) map.get("msg");
            if(TextUtils.isEmpty(msg)){
                msg="批量调价保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity,msg);
        }
    }

    /**
     * Rebuilds the supplier list from scratch, mapping each supplier's id to the key and its title
     * to the name. A missing wrapper or missing data leaves the list empty.
     */
    protected void httpDownSupplier(String result) {

        listSpinner.clear();

        DownSupplierVO vo = JsonUtils.fromJson(result, DownSupplierVO.class);

        if (vo != null && vo.getData() != null) {
            for (SupplierVO serv : vo.getData()) {
                BaseSpinnerVO v = new BaseSpinnerVO();
                v.setKey(serv.getId());
                v.setName(serv.getTitle());
                listSpinner.add(v);
            }
        }
    }

    /**
     * Gson target for the supplier download reply. Only data is read here.
     */
    private class DownSupplierVO {
        private String header;
        private ArrayList<SupplierVO> data;

        public DownSupplierVO() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<SupplierVO> getData() {
            return data;
        }

        public void setData(ArrayList<SupplierVO> data) {
            this.data = data;
        }
    }


    /**
     * Choosing a sending shop requests that shop's employees and clears the employee filter. The
     * old choice belonged to the previous shop's list, which httpShopEmployee is about to replace.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        String shopId = vo.getKey();
        //员工
        mHttpType = HTTP_SHOP_EMPLOYEE;
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("__token", OtherUtil.md5("YOUR_TOKEN_SECRET"));
        params1.put("shop", shopId);
        mBaseFragmentActivity.request(params1, UrlType.HTTP_SHOP_EMPLOYEE, "...");

        shopSpinnerOutVo = vo;
        mWMBillSpinnerShop.setInputValue(vo.getName());

        employeeSpinnerVo = null;
        mWMBillSpinnerUser.setInputValue("");

    }

    /**
     * Unlike the other pickers, choosing the same depot again keeps it selected rather than
     * clearing it.
     */
    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO vo) {
        deptSpinnerVo = vo;
        mWMspinnerDepot.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseSupplier(BaseSpinnerVO vo) {
        // supplierMain was set by whichever button opened the grid, so the choice lands either in
        // the save filter or in the query filter.
        if (supplierMain) {
            supplierSpinnerMainVo = vo;
            mBtnCompany.setInputValue(vo.getName());
        } else {
            supplierSpinnerVo = vo;
            mWMBillSpinnerSupplier.setInputValue(vo.getName());
        }


    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
        // Picking the employee already chosen clears the choice. Keys count as equal when both are
        // empty or when both are non-empty and equal. For example, picking E7 sets it, picking E7
        // again clears it and unmarks the item, and picking E8 next selects E8.
        if ((employeeSpinnerVo != null && vo != null) && (((TextUtils.isEmpty(employeeSpinnerVo.getKey()) && TextUtils.isEmpty(vo.getKey())) || ((!TextUtils.isEmpty(employeeSpinnerVo.getKey()) && !TextUtils.isEmpty(vo.getKey())) && employeeSpinnerVo.getKey().equals(vo.getKey())))))//如果选择同一个员工，则取消
        {
            employeeSpinnerVo = null;
            mWMBillSpinnerUser.setInputValue("");
            vo.setSelect(false);
            return;
        }

        employeeSpinnerVo = vo;
        mWMBillSpinnerUser.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO vo) {
        // Same toggle as for employees. Picking the current brand again clears it, which leaves
        // onSave with no brand to send.
        if ((brandSpinnerVo != null && vo != null) && (((TextUtils.isEmpty(brandSpinnerVo.getKey()) && TextUtils.isEmpty(vo.getKey())) || ((!TextUtils.isEmpty(brandSpinnerVo.getKey()) && !TextUtils.isEmpty(vo.getKey())) && brandSpinnerVo.getKey().equals(vo.getKey())))))//如果选择同一个商品品牌，则取消
        {
            brandSpinnerVo = null;
            mObjectSpinnerBrand.setInputValue("");
            vo.setSelect(false);
            return;
        }

        brandSpinnerVo = vo;
        mObjectSpinnerBrand.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseClass(BaseSpinnerVO vo) {
        // Picking the current class again clears it, and onSave then omits "class".
        if ((classSpinnerVo != null && vo != null) && (((TextUtils.isEmpty(classSpinnerVo.getKey()) && TextUtils.isEmpty(vo.getKey())) || ((!TextUtils.isEmpty(classSpinnerVo.getKey()) && !TextUtils.isEmpty(vo.getKey())) && classSpinnerVo.getKey().equals(vo.getKey())))))//如果选择同一个商品分类，则取消
        {
            classSpinnerVo = null;
            mBtnClasses.setInputValue("");
            vo.setSelect(false);
            return;
        }

        classSpinnerVo = vo;
        mBtnClasses.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO vo) {
        // Picking the current material again clears it, and onSave then omits "material".
        if ((qualitySpinnerVo != null && vo != null) && (((TextUtils.isEmpty(qualitySpinnerVo.getKey()) && TextUtils.isEmpty(vo.getKey())) || ((!TextUtils.isEmpty(qualitySpinnerVo.getKey()) && !TextUtils.isEmpty(vo.getKey())) && qualitySpinnerVo.getKey().equals(vo.getKey())))))//如果选择同一个商品材质，则取消
        {
            qualitySpinnerVo = null;
            mBtnQuality.setInputValue("");
            vo.setSelect(false);
            return;
        }

        qualitySpinnerVo = vo;
        mBtnQuality.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseColor(BaseSpinnerVO vo) {
        // Picking the current condition again clears it, and onSave then omits "condition".
        if ((colorSpinnerVo != null && vo != null) && (((TextUtils.isEmpty(colorSpinnerVo.getKey()) && TextUtils.isEmpty(vo.getKey())) || ((!TextUtils.isEmpty(colorSpinnerVo.getKey()) && !TextUtils.isEmpty(vo.getKey())) && colorSpinnerVo.getKey().equals(vo.getKey())))))//如果选择同一个商品成色，则取消
        {
            colorSpinnerVo = null;
            mBtnColor.setInputValue("");
            vo.setSelect(false);
            return;
        }

        colorSpinnerVo = vo;
        mBtnColor.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseStyle(BaseSpinnerVO vo) {
        // Picking the current style again clears it, and onSave then omits "variety".
        if ((styleSpinnerVo != null && vo != null) && (((TextUtils.isEmpty(styleSpinnerVo.getKey()) && TextUtils.isEmpty(vo.getKey())) || ((!TextUtils.isEmpty(styleSpinnerVo.getKey()) && !TextUtils.isEmpty(vo.getKey())) && styleSpinnerVo.getKey().equals(vo.getKey())))))//如果选择同一个商品样式，则取消
        {
            styleSpinnerVo = null;
            mBtnStyle.setInputValue("");
            vo.setSelect(false);
            return;
        }

        styleSpinnerVo = vo;
        mBtnStyle.setInputValue(vo.getName());
    }

}
