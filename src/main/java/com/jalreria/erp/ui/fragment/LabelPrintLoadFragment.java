/*
 * Collects filters for a batch label-print load: shop, depot, brand, class, material, condition,
 * style, and an optional bill number with its bill type, or an all-stock checkbox. onSave posts
 * them in one request to UrlType.LABEL_PRINT_LOAD and closes the fragment when the reply's state
 * is true. Single-value choices use the base class's grid window: a button fills it with a list,
 * marks the current choice and opens it with a type code. onWindowGrid2MoreClick closes the grid
 * and calls the matching onAfterChoose method for the eight TYPE_ codes, and passes any other code
 * to the base class. A bill number can come from a bill list window, refined through a query
 * window; both are added directly through WindowManager and toggled by boolean flags. Each request
 * sets mHttpType just before calling mBaseFragmentActivity.request, and onUploadFinish uses that
 * value to pick the parser for the reply.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GoodsQualityStyleAdapter;
import com.jalreria.erp.custom.adapter.QueryBillAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityStyleAdapterVO;
import com.jalreria.erp.vo.QueryBillVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.response.ResponseSupplierVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 吊牌打印-批量导入
 */

public class LabelPrintLoadFragment extends BaseHasWindowFragment implements QueryBillAdapter.IQueryBillAdapterListener {
    /**
     * 单据ID
     */
    private String mBillId;
    /**
     * 品牌选择按钮
     */
    private MyInputButton mObjectSpinnerBrand;
    /**
     * 分销门店选择按钮
     */
    private MyInputButton mObjectSpinnerShop;
    /**
     * 商品分类选择按钮
     */
    private MyInputButton mBtnClasses;
    /**
     * 商品材质选择按钮
     */
    private MyInputButton mBtnQuality;
    /**
     * 商品成色选择按钮
     */
    private MyInputButton mBtnColor;
    /**
     * 商品样式选择按钮
     */
    private MyInputButton mBtnStyle;
    /**
     * 分销仓库选择按钮
     */
    private MyInputButton mObjectSpinnerDepot;

    /**
     * 确认
     */
    private Button mWindowManagerBtnConfrim;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private TextView mWindowManagerTvTitle;
    private Button mWindowManagerBtnBack;
    private ListView mWindowManagerListView;
    private GoodsQualityStyleAdapter mWindowAdapter;
    /**
     * Search box inside the bill list window, looked up in initWindowBill. The enter-key search
     * and the query window's confirm button both read its text as the code filter, so a code typed
     * here also narrows the detailed query.
     */
    private EditText mWindowManagerEtBody;

    private static final int CHOOSE_TYPE_QUALITY = 1;
    private static final int CHOOSE_TYPE_COLOR = 2;
    private static final int CHOOSE_TYPE_STYLE = 3;
    private static final int CHOOSE_TYPE_CLASSES = 4;

    /**
     * 门店选择
     */
    private BaseSpinnerVO shopSpinnerVo = new BaseSpinnerVO();
    /**
     * 仓库选择
     */
    private BaseSpinnerVO deptSpinnerVo = new BaseSpinnerVO();
    /**
     * 品牌选择
     */
    private BaseSpinnerVO brandSpinnerVo = new BaseSpinnerVO();
    /**
     * 分类选择
     */
    private BaseSpinnerVO classSpinnerVo = new BaseSpinnerVO();
    /**
     * 材质选择
     */
    private BaseSpinnerVO qualitySpinnerVo = new BaseSpinnerVO();
    /**
     * 成色选择
     */
    private BaseSpinnerVO colorSpinnerVo = new BaseSpinnerVO();
    /**
     * 样式选择
     */
    private BaseSpinnerVO styleSpinnerVo = new BaseSpinnerVO();
    /**
     * 选择类型
     */
    private int mChooseType;

    private boolean mIsWindowMangerShow = false;
    private ArrayList<GoodsQualityStyleAdapterVO> mWindowListData = new ArrayList<>();
    private GoodsQualityStyleAdapterVO mQualityVO;
    private GoodsQualityStyleAdapterVO mColorVO;
    private GoodsQualityStyleAdapterVO mClassesVO;
    private GoodsQualityStyleAdapterVO mStyleVO;

    private String parentId = "0";

    /**
     * 全部数据按钮
     */
    private CheckBox mCbAll;
    /**
     * The activity's shared top-right button, not a view of this fragment. onResume turns it into
     * the save button and onPause hides it again, so only the visible fragment owns it.
     */
    private TextView mBtnTopOther;
    /**
     * Bill number field. onQueryBillClick fills it from a tapped row. When it is not empty, onSave
     * adds billCode plus a billType derived from mBillType, but only when the all-data checkbox is
     * off.
     */
    private MyEditText mTvBillNo;


    /**
     * 选择单据
     */
    private MyInputButton mBtnBillChoose;

    private RadioButton mRbBillAllocation;
    private RadioButton mRbBillBuy;
    private RadioButton mRbBillItem;
    /**
     * 窗口管理--单据列表
     */
    private WindowManager mWindowManagerBill;
    /**
     * Parameters for the bill list window. They are default-constructed, so the window fills the
     * screen as an application window. initWindowBill adds only the fullscreen flag and the pixel
     * format.
     */
    private WindowManager.LayoutParams mWindowManagerParamsBill;
    private View mWindowManagerViewBill;
    private TextView mWindowManagerTvTitleBill;
    private Button mWindowManagerBtnBackBill;
    private ListView mWindowManagerListViewBill;
    private TextView mWindowManagerBtnConfrimBill;
    /**
     * 窗口控制-调拨单
     */
    private boolean mIsWindowMangerShowBill = false;
    /**
     * Each bill type has its own adapter over its own list. A httpBill* handler refills the list
     * and notifies the adapter, and openOrCloseWindowBill decides which adapter the shared list
     * view shows.
     */
    private QueryBillAdapter mWMBillAdapterAllot;
    private ArrayList<QueryBillVO> mWMBillListDataAllot = new ArrayList<>();
    /**
     * 窗口控制-采购单
     */
    private QueryBillAdapter mWMBillAdapterPurchase;
    private ArrayList<QueryBillVO> mWMBillListDataPurchase = new ArrayList<>();
    /**
     * 窗口控制-分货单
     */
    private QueryBillAdapter mWMBillAdapterItem;
    private ArrayList<QueryBillVO> mWMBillListDataItem = new ArrayList<>();
    /**
     * 仓库/门店数据
     */
    ArrayList<BaseSpinnerVO> listDepotAll = new ArrayList<>();
    /**
     * Shop entries shared by three pickers: the distribution shop, the sending unit and the
     * receiving unit. initViews fills it once, with every cached shop when hasAuthorize(353) is
     * true and otherwise with the current shop alone.
     */
    ArrayList<BaseSpinnerVO> listShopAll = new ArrayList<>();

    /**
     * 窗口管理--单据选择窗口
     */
    private WindowManager mWindowManagerBillSelect;
    private WindowManager.LayoutParams mWindowManagerParamsBillSelect;
    private View mWindowManagerViewBillSelect;
    private TextView mWindowManagerTvTitleBillSelect;
    private Button mWindowManagerBtnBackBillSelect;
    private TextView mWindowManagerBtnConfrimBillSelect;
    /**
     * True while the query window is attached. openOrCloseWindowBillSelect reads it to choose
     * between addView and removeView, and flips it after each call.
     */
    private boolean mIsWindowMangerShowBillSelect = false;

    /**
     * 布局-门店
     */
    private LinearLayout mWMBillLayoutShop;
    /**
     * 布局-调拨
     */
    private LinearLayout mWMBillLayoutAllot;
    /**
     * 窗口管理-单据选择-供应商
     */
    private MyInputButton mWMBillSpinnerSupplier;
    /**
     * Supplier choices for the query window. httpDownSupplier rebuilds the list from the reply,
     * and it stays empty until that reply arrives or when the reply carries no data.
     */
    ArrayList<BaseSpinnerVO> listSpinnerSupplier = new ArrayList<>();
    /**
     * 窗口管理-单据选择-制单员工
     */
    private MyInputButton mWMBillSpinnerUser;
    /**
     * Employee choices for the bill's creator filter, built once in initWindowBillSelect from the
     * cached working employees.
     */
    ArrayList<BaseSpinnerVO> listSpinnerEmployee = new ArrayList<>();
    /**
     * 收货/发货仓库数据
     */
    ArrayList<BaseSpinnerVO> listDepotIn = new ArrayList<>();
    /**
     * Depot choices for the receiving and sending side of an allotment query. Both lists stay
     * empty until the matching shop is chosen, then onAfterChooseShopIn or onAfterChooseShopOut
     * rebuilds them.
     */
    ArrayList<BaseSpinnerVO> listDepotOut = new ArrayList<>();
    /**
     * 窗口管理-单据选择-发货单位
     */
    private MyInputButton mWMBillSpinnerOutShop;

    /**
     * 窗口管理-单据选择-收货单位
     */
    private MyInputButton mWMBillSpinnerInShop;

    /**
     * 窗口管理-单据选择-发货仓库
     */
    private MyInputButton mWMBillSpinnerOutDepot;

    /**
     * 窗口管理-单据选择-收货仓库
     */
    private MyInputButton mWMBillSpinnerInDepot;

    /**
     * 窗口管理-单据选择-开始时间
     */
    private MyDateView mWMBillDateStart;
    /**
     * 窗口管理-单据选择-结束时间
     */
    private MyDateView mWMBillDateEnd;

    /**
     * The query window's confirm handler calls getKey on these without a null check. They
     * therefore start as empty objects, and the shop callbacks replace them rather than setting
     * them to null.
     */
    private BaseSpinnerVO shopInSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO shopOutSpinnerVo = new BaseSpinnerVO();

    /**
     * Same rule as the shop values. onAfterChooseShopIn and onAfterChooseShopOut reset the
     * matching depot to a fresh empty object, so a depot picked under an earlier shop is not sent
     * with the new one.
     */
    private BaseSpinnerVO deptInSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO deptOutSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO supplierSpinnerVo = new BaseSpinnerVO();
    /**
     * 制单员工
     */
    private BaseSpinnerVO employeeSpinnerVo = new BaseSpinnerVO();

    /**
     * 单据类型选择
     */
    private MyListButton mBillType;

    /**
     * Keys of the three bill-type entries in mBillType. Every branch compares the chosen key to
     * the first two keys, and any other key is handled as a 分货单.
     */
    private static final String DIAOBODAN = "1";
    private static final String CAIGOUDAN = "2";
    private static final String FENJIANDAN = "3";

    /**
     * http请求类型
     */
    private int mHttpType;
    /**
     * Values for mHttpType. onUploadFinish switches on them, so they must stay distinct. A reply
     * is parsed according to whatever value the most recent request stored.
     */
    private static final int HTTP_SAVE = 1;
    /**
     * http请求分货单
     */
    private static final int HTTP_BILL_ITEM = 2;
    /**
     * http请求采购单
     */
    private static final int HTTP_BILL_PURCHASE = 3;
    /**
     * http请求调拨单
     */
    private static final int HTTP_BILL_ALLOT = 4;
    /**
     * http请求供应商
     */
    private static final int HTTP_DOWN_SUPPLIER = 276;


    /**
     * 类型分销门店
     */
    private static final int TYPE_SHOP = 0x1200;
    /**
     * 类型调入门店
     */
    private static final int TYPE_SHOP_IN = 0x1201;
    /**
     * 类型调出门店
     */
    private static final int TYPE_SHOP_OUT = 0x1202;
    /**
     * 类型分销仓库
     */
    private static final int TYPE_DEPOT = 0x1203;
    /**
     * 类型调入仓库
     */
    private static final int TYPE_DEPOT_IN = 0x1204;
    /**
     * 类型调出仓库
     */
    private static final int TYPE_DEPOT_OUT = 0x1205;
    /**
     * 类型供应商
     */
    private static final int TYPE_SUPPLIER = 0x1206;
    /**
     * 类型员工
     */
    private static final int TYPE_EMPLOYEE = 0x1207;

    /**
     * Builds the view only on the first call and keeps it in mView. Later calls reuse the same
     * view, the two overlay windows and the lists already filled, without running any
     * initialisation again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取参数
        Bundle bundle = getArguments();
        // Without arguments mBillId stays null. With arguments but no billId key it becomes an
        // empty string. onSave sends it as id in either case.
        if (bundle != null) {
            mBillId = bundle.getString("billId", "");
        }
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_label_print_load, container, false);
            initViews();
            // The bill list window's open handler uses the filter layouts that
            // initWindowBillSelect finds. Both init methods run here before any click can reach
            // that handler.
            initWindowBill();
            initWindowBillSelect();
        }
        // Called after mView exists, so the base class sees the inflated view.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Wires every filter button, builds the default shop and depot lists, fills the bill-type
     * selector and starts the supplier download. It is called once from onCreateView.
     */
    private void initViews() {
        initWindowGrid();
        // Stored here but only configured in onResume and onPause.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnBillChoose = mView.findViewById(R.id.btnChooseBill);
        // 选择单据
        mBtnBillChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBill();
            }
        });
        // 仓库选择
        mObjectSpinnerDepot = mView.findViewById(R.id.spinnerDepot);
        mObjectSpinnerDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses listDepotAll, which onAfterChooseShop refills in place, so this handler
                // always shows the depots of the shop chosen last. setGridSelectedData marks the
                // current depot before the grid opens.
                setWindowGridData(listDepotAll);
                setGridSelectedData(deptSpinnerVo);
                openOrCloseWindowGrid("分销仓库", TYPE_DEPOT);
            }
        });
        // 品牌选择
        mObjectSpinnerBrand = mView.findViewById(R.id.spinnerBrand);
        mObjectSpinnerBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every click, with a "全部品牌" entry keyed -1 on top. onSave
                // leaves out brand when this entry is chosen.
                ArrayList<BaseSpinnerVO> list = new ArrayList<>();
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey("-1");
                spinnerVo.setName("全部品牌");
                list.add(spinnerVo);
                list.addAll(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                setWindowGridData(list);
                setGridSelectedData(brandSpinnerVo);
                // This numeric code is not one of the TYPE_ constants, so onWindowGrid2MoreClick
                // passes the picked brand on to the base class. The same happens for the class,
                // material, condition and style pickers, with codes 5, 8, 9 and 16.
                openOrCloseWindowGrid("商品品牌", 7);
            }
        });
        // 门店选择
        mObjectSpinnerShop = mView.findViewById(R.id.spinnerShop);
        // Defaults the shop to the one stored in SpCacheUtils. If the cache has no such shop, the
        // shop field stays blank and the depot list stays empty until a shop is picked.
        ShopVO shopVO = mBaseFragmentActivity.mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
        if (shopVO != null) {
            mObjectSpinnerShop.setInputValue(shopVO.getShop_name());
            shopSpinnerVo.setKey(shopVO.getShop_id());
            shopSpinnerVo.setName(shopVO.getShop_name());
            String shop = shopVO.getShop_id();
            // 仓库数据
            ArrayList<DepotVO> lstDepot = mCacheStaticUtil.getDepotByShopId(shop);
            if (lstDepot != null) {
                for (DepotVO data : lstDepot) {
                    BaseSpinnerVO spinnerData = new BaseSpinnerVO();
                    spinnerData.setKey(data.getDepot_id());
                    spinnerData.setName(data.getDepot_name());
                    listDepotAll.add(spinnerData);
                }
            }
            // 插入第一个
            if (listDepotAll.size() > 0) {
                BaseSpinnerVO spinnerVoAll = new BaseSpinnerVO();
                spinnerVoAll.setKey("-1");
                spinnerVoAll.setName("全部仓库");
                listDepotAll.add(0, spinnerVoAll);
            }
        }
        // 数据
        mObjectSpinnerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listShopAll);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("分销门店", TYPE_SHOP);
            }
        });
        // 调出单位
        if (mCacheStaticUtil.hasAuthorize(353)) {
            ArrayList<ShopVO> lstShop = mCacheStaticUtil.getShop();
            if (lstShop != null) {
                for (ShopVO data : lstShop) {
                    BaseSpinnerVO spinnerData = new BaseSpinnerVO();
                    spinnerData.setKey(data.getShop_id());
                    spinnerData.setName(data.getShop_name());
                    listShopAll.add(spinnerData);
                }
            }
        } else {
            ShopVO entity = mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
            if (entity != null) {
                BaseSpinnerVO spinnerData = new BaseSpinnerVO();
                spinnerData.setKey(entity.getShop_id());
                spinnerData.setName(entity.getShop_name());
                listShopAll.add(spinnerData);
            }
        }
        // 商品分类
        mBtnClasses = mView.findViewById(R.id.btnClasses);
        mBtnClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike brand, material and style, the class list gets no "all" entry. Choosing
                // the same class again clears it through onAfterChooseClass.
                setWindowGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
                setGridSelectedData(classSpinnerVo);
                openOrCloseWindowGrid("商品分类", 5);
            }
        });
        // 商品材质
        mBtnQuality = mView.findViewById(R.id.btnQuality);
        mBtnQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each click, with a "全部材质" entry keyed -1 before the cached
                // materials.
                ArrayList<BaseSpinnerVO> list = new ArrayList<>();
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey("-1");
                spinnerVo.setName("全部材质");
                list.add(spinnerVo);
                list.addAll(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setWindowGridData(list);
                setGridSelectedData(qualitySpinnerVo);
                openOrCloseWindowGrid("商品材质", 8);
            }
        });
        // 商品成色
        mBtnColor = mView.findViewById(R.id.btnColor);
        mBtnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsColorSpinnerData());
                setGridSelectedData(colorSpinnerVo);
                openOrCloseWindowGrid("商品成色", 9);
            }
        });
        // 商品样式
        mBtnStyle = mView.findViewById(R.id.btnStyle);
        mBtnStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each click, with a "全部样式" entry keyed -1 before the cached
                // styles.
                ArrayList<BaseSpinnerVO> list = new ArrayList<>();
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey("-1");
                spinnerVo.setName("全部样式");
                list.add(spinnerVo);
                list.addAll(mCacheStaticUtil.getAllGoodsStyleSpinnerData());
                setWindowGridData(list);
                setGridSelectedData(styleSpinnerVo);
                openOrCloseWindowGrid("商品样式", 16);
            }
        });
        // 单据类型
        mBillType = mView.findViewById(R.id.billType);
        // The three entries use DIAOBODAN, CAIGOUDAN and FENJIANDAN as keys. The first one, 调拨单,
        // is set as the initial value, so every bill-type check starts on the allotment branch.
        ArrayList<BaseSpinnerVO> arrList = new ArrayList<>();
        BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
        spinnerVo.setKey(DIAOBODAN);
        spinnerVo.setName("调拨单");
        arrList.add(spinnerVo);
        BaseSpinnerVO spinnerVo2 = new BaseSpinnerVO();
        spinnerVo2.setKey(CAIGOUDAN);
        spinnerVo2.setName("采购单");
        arrList.add(spinnerVo2);
        BaseSpinnerVO spinnerVo3 = new BaseSpinnerVO();
        spinnerVo3.setKey(FENJIANDAN);
        spinnerVo3.setName("分货单");
        arrList.add(spinnerVo3);
        mBillType.setData(arrList);
        mBillType.setInputValue(spinnerVo);

        mTvBillNo = mView.findViewById(R.id.tvBillNo);
        mCbAll = mView.findViewById(R.id.cbAll);

        // Runs last in initViews and sets mHttpType to HTTP_DOWN_SUPPLIER. The supplier reply is
        // parsed correctly only if no other request changes mHttpType before it arrives.
        httpSupplier();
    }


    /**
     * Prepares the bill list window without attaching it. It inflates the layout, wires back,
     * search and query controls, and creates one adapter per bill type over the matching data
     * list.
     */
    private void initWindowBill() {
        mWindowManagerBill = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsBill = new WindowManager.LayoutParams();
        // Matches the activity's fullscreen state, so the overlay does not bring back the status
        // bar.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsBill.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsBill.format = PixelFormat.RGBA_8888;
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        // Inflated without a parent because WindowManager.addView, not a view group, attaches it
        // later.
        mWindowManagerViewBill = inflater.inflate(R.layout.fragment_window_choose_bill, null);
        mWindowManagerListViewBill = mWindowManagerViewBill.findViewById(R.id.windowManagerListView);
        mWindowManagerTvTitleBill = mWindowManagerViewBill.findViewById(R.id.tvTitle);
        mWindowManagerBtnBackBill = mWindowManagerViewBill.findViewById(R.id.btnTopBack);
        mWindowManagerBtnBackBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBill();
            }
        });
        // The back button and the whole back area share the toggle. Since the window is open
        // whenever they can be tapped, the toggle always closes it here.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBill();
            }
        };
        View layoutTopBack = mWindowManagerViewBill.findViewById(R.id.layoutTopBack);
        layoutTopBack.setOnClickListener(onClickListener);
        mWindowManagerBtnConfrimBill = mWindowManagerViewBill.findViewById(R.id.btnTopOther);
        mWindowManagerEtBody = mWindowManagerViewBill.findViewById(R.id.etBody);
        mWindowManagerEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the keyboard's search action, or on an enter key release from a
                // hardware key. The handler returns true for every action, so no editor action
                // reaches default handling, even ones that start no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    // 调拨单
                    if (DIAOBODAN.equals(mBillType.getInputValue().getKey())) {
                        mHttpType = HTTP_BILL_ALLOT;
                        Map<String, String> bodyMap = new HashMap<>();
                        bodyMap.put("code", mWindowManagerEtBody.getText().toString());
                        bodyMap.put("audit", "D");
                        bodyMap.put("enCount", "Y");
                        mBaseFragmentActivity.request(bodyMap, UrlType.BILL_ALLOT_QUERY, "...");
                    } else if (CAIGOUDAN.equals(mBillType.getInputValue().getKey())) { // 采购单
                        mHttpType = HTTP_BILL_PURCHASE;
                        Map<String, String> bodyMap = new HashMap<>();
                        bodyMap.put("code", mWindowManagerEtBody.getText().toString());
                        bodyMap.put("type", "P");
                        bodyMap.put("audit", "Y");
                        bodyMap.put("enCount", "Y");
                        mBaseFragmentActivity.request(bodyMap, UrlType.BILL_PURCHASE_QUERY, "...");
                    } else { // 分货单
                        mHttpType = HTTP_BILL_ITEM;
                        Map<String, String> bodyMap = new HashMap<>();
                        bodyMap.put("code", mWindowManagerEtBody.getText().toString());
                        bodyMap.put("type", "P");
                        bodyMap.put("audit", "Y");
                        bodyMap.put("enCount", "Y");
                        mBaseFragmentActivity.request(bodyMap, UrlType.BILL_ITEM_QUERY, "...");
                    }
                }
                return true;
            }
        });
        // The window's top-right button becomes a query button. It opens the query window on top
        // of this list, and that window's results refill the list underneath.
        mWindowManagerBtnConfrimBill.setText("查询");
        mWindowManagerBtnConfrimBill.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrimBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询单据
                openOrCloseWindowBillSelect();
            }
        });
        // 调拨单
        mWMBillAdapterAllot = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataAllot, 1, this);
        // 采购单
        mWMBillAdapterPurchase = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataPurchase, 2, this);
        // 分货单
        mWMBillAdapterItem = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataItem, 3, this);
    }

    /**
     * 打开单据选择
     */
    private void openOrCloseWindowBill() {
        // The null check skips the toggle if initWindowBill has not run yet.
        // mIsWindowMangerShowBill is the only record of whether the view is attached.
        if (mWindowManagerBill != null) {
            if (mIsWindowMangerShowBill) {
                mWindowManagerBill.removeView(mWindowManagerViewBill);
            } else {
                // The bill type read at opening time decides what is shown. Allotment shows the
                // shop-to-shop filter layout, and the other two types show the supplier layout.
                // That type also sets the title and the adapter whose data fills the list.
                if (DIAOBODAN.equals(mBillType.getInputValue().getKey())) { // 调拨单
                    mWMBillLayoutAllot.setVisibility(View.VISIBLE);
                    mWMBillLayoutShop.setVisibility(View.GONE);
                    mWindowManagerTvTitleBill.setText("调拨单");
                    mWindowManagerListViewBill.setAdapter(mWMBillAdapterAllot);
                } else if (CAIGOUDAN.equals(mBillType.getInputValue().getKey())) { // 采购单
                    mWMBillLayoutAllot.setVisibility(View.GONE);
                    mWMBillLayoutShop.setVisibility(View.VISIBLE);
                    mWindowManagerTvTitleBill.setText("采购单");
                    mWindowManagerListViewBill.setAdapter(mWMBillAdapterPurchase);
                } else { // 分货单
                    mWMBillLayoutAllot.setVisibility(View.GONE);
                    mWMBillLayoutShop.setVisibility(View.VISIBLE);
                    mWindowManagerTvTitleBill.setText("分货单");
                    mWindowManagerListViewBill.setAdapter(mWMBillAdapterItem);
                }
                // Attaches the inflated view with the prepared parameters. Calling this while the
                // view is already attached would fail, which is why the flag is checked first.
                mWindowManagerBill.addView(mWindowManagerViewBill, mWindowManagerParamsBill);
            }
            // Flipped after either branch, so every call alternates between open and closed.
            mIsWindowMangerShowBill = !mIsWindowMangerShowBill;
        }
    }

    /**
     * 初始化单据选择窗口参数
     */
    private void initWindowBillSelect() {
        // Prepares the query window without attaching it. It wires close and confirm controls and
        // the pickers for supplier, creator, shops and depots, looks up the two filter layouts
        // that openOrCloseWindowBill toggles, and builds the employee list.
        mWindowManagerBillSelect = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsBillSelect = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsBillSelect.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsBillSelect.format = PixelFormat.RGBA_8888;
        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        mWindowManagerViewBillSelect = inflater.inflate(R.layout.custom_window_choose_bill, null);
        mWindowManagerBtnBackBillSelect = mWindowManagerViewBillSelect.findViewById(R.id.btnTopBack);
        mWindowManagerBtnBackBillSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBillSelect();
            }
        });
        View layoutTopBack = mWindowManagerViewBillSelect.findViewById(R.id.layoutTopBack);
        View layoutLeft = mWindowManagerViewBillSelect.findViewById(R.id.layoutLeft);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBillSelect();
            }
        };
        layoutTopBack.setOnClickListener(onClickListener);
        // A tap on the left area of the query window also closes it, just like the back controls.
        layoutLeft.setOnClickListener(onClickListener);
        mWindowManagerTvTitleBillSelect = mWindowManagerViewBillSelect.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleBillSelect.setText("查询");
        mWindowManagerBtnConfrimBillSelect = mWindowManagerViewBillSelect.findViewById(R.id.btnTopOther);
        mWindowManagerBtnConfrimBillSelect.setText("确定");
        mWindowManagerBtnConfrimBillSelect.setVisibility(View.VISIBLE);
        // Sends a filtered bill query for the current bill type, then closes this window. The
        // reply lands in the bill list window below through onUploadFinish.
        mWindowManagerBtnConfrimBillSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调拨单
                if (DIAOBODAN.equals(mBillType.getInputValue().getKey())) {
                    // Allotment queries send sending and receiving shop and depot, date range,
                    // creator and typed code. Keys of filters never chosen come from the empty
                    // starting objects.
                    mHttpType = HTTP_BILL_ALLOT;
                    Map<String, String> bodyMap = new HashMap<>();
                    bodyMap.put("outShop", shopOutSpinnerVo.getKey());
                    bodyMap.put("inShop", shopInSpinnerVo.getKey());
                    bodyMap.put("outDepot", deptOutSpinnerVo.getKey());
                    bodyMap.put("inDepot", deptInSpinnerVo.getKey());
                    bodyMap.put("start", mWMBillDateStart.getInputValue());
                    bodyMap.put("end", mWMBillDateEnd.getInputValue());
                    bodyMap.put("user", employeeSpinnerVo.getKey());
                    bodyMap.put("code", mWindowManagerEtBody.getText().toString());
                    bodyMap.put("audit", "D");
                    bodyMap.put("enCount", "Y");
                    mBaseFragmentActivity.request(bodyMap, UrlType.BILL_ALLOT_QUERY, "...");
                } else if (CAIGOUDAN.equals(mBillType.getInputValue().getKey())) { // 采购单
                    // Purchase and distribution queries send supplier as client, date range,
                    // creator and typed code, with type P and audit Y. They differ only in URL and
                    // mHttpType.
                    mHttpType = HTTP_BILL_PURCHASE;
                    Map<String, String> bodyMap = new HashMap<>();
                    bodyMap.put("client", supplierSpinnerVo.getKey());
                    bodyMap.put("start", mWMBillDateStart.getInputValue());
                    bodyMap.put("end", mWMBillDateEnd.getInputValue());
                    bodyMap.put("user", employeeSpinnerVo.getKey());
                    bodyMap.put("code", mWindowManagerEtBody.getText().toString());
                    bodyMap.put("type", "P");
                    bodyMap.put("audit", "Y");
                    bodyMap.put("enCount", "Y");
                    mBaseFragmentActivity.request(bodyMap, UrlType.BILL_PURCHASE_QUERY, "...");
                } else { // 分货单
                    mHttpType = HTTP_BILL_ITEM;
                    Map<String, String> bodyMap = new HashMap<>();
                    bodyMap.put("client", supplierSpinnerVo.getKey());
                    bodyMap.put("start", mWMBillDateStart.getInputValue());
                    bodyMap.put("end", mWMBillDateEnd.getInputValue());
                    bodyMap.put("user", employeeSpinnerVo.getKey());
                    bodyMap.put("code", mWindowManagerEtBody.getText().toString());
                    bodyMap.put("type", "P");
                    bodyMap.put("audit", "Y");
                    bodyMap.put("enCount", "Y");
                    mBaseFragmentActivity.request(bodyMap, UrlType.BILL_ITEM_QUERY, "...");
                }
                // Closes through the same toggle; the request already sent is not affected.
                openOrCloseWindowBillSelect();
            }
        });
        // These layouts sit in this window, but openOrCloseWindowBill switches their visibility
        // according to the bill type when the list window opens.
        mWMBillLayoutShop = mWindowManagerViewBillSelect.findViewById(R.id.layoutShop);
        mWMBillLayoutAllot = mWindowManagerViewBillSelect.findViewById(R.id.layoutAllot);
        mWMBillSpinnerSupplier = mWindowManagerViewBillSelect.findViewById(R.id.spinnerSupplier);
        mWMBillSpinnerSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listSpinnerSupplier);
                setGridSelectedData(supplierSpinnerVo);
                openOrCloseWindowGrid("供应商", TYPE_SUPPLIER);
            }
        });
        mWMBillSpinnerUser = mWindowManagerViewBillSelect.findViewById(R.id.spinnerUser);
        mWMBillSpinnerUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listSpinnerEmployee);
                setGridSelectedData(employeeSpinnerVo);
                openOrCloseWindowGrid("制单员工", TYPE_EMPLOYEE);
            }
        });
        mWMBillSpinnerOutShop = mWindowManagerViewBillSelect.findViewById(R.id.spinnerOutBranch);
        mWMBillSpinnerOutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listShopAll is shared with two other pickers, so selection flags left by the
                // previous picker are cleared first. setGridSelectedData then marks only this
                // picker's current shop.
                for (BaseSpinnerVO spinnerVO : listShopAll) {
                    spinnerVO.setSelect(false);
                }
                setWindowGridData(listShopAll);
                setGridSelectedData(shopOutSpinnerVo);
                openOrCloseWindowGrid("发货单位", TYPE_SHOP_OUT);
            }
        });
        mWMBillSpinnerInShop = mWindowManagerViewBillSelect.findViewById(R.id.spinnerInBranch);
        mWMBillSpinnerInShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BaseSpinnerVO spinnerVO : listShopAll) {
                    spinnerVO.setSelect(false);
                }
                setWindowGridData(listShopAll);
                setGridSelectedData(shopInSpinnerVo);
                openOrCloseWindowGrid("收货单位", TYPE_SHOP_IN);
            }
        });
        mWMBillSpinnerOutDepot = mWindowManagerViewBillSelect.findViewById(R.id.spinnerOutDepot);
        mWMBillSpinnerOutDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty until a sending shop is picked, because onAfterChooseShopOut is the only
                // place that fills listDepotOut.
                setWindowGridData(listDepotOut);
                setGridSelectedData(deptOutSpinnerVo);
                openOrCloseWindowGrid("发货仓库", TYPE_DEPOT_OUT);
            }
        });
        mWMBillSpinnerInDepot = mWindowManagerViewBillSelect.findViewById(R.id.spinnerInDepot);
        mWMBillSpinnerInDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(listDepotIn);
                setGridSelectedData(deptInSpinnerVo);
                openOrCloseWindowGrid("收货仓库", TYPE_DEPOT_IN);
            }
        });
        mWMBillDateStart = mWindowManagerViewBillSelect.findViewById(R.id.myDateStartTime);
        mWMBillDateEnd = mWindowManagerViewBillSelect.findViewById(R.id.myDateEndTime);
        // 制单员工数据
        List<EmployeeVO> lstEmployee = mCacheStaticUtil.getEmployeeWork();
        // Builds the creator choices once. Later changes to the cached employees are not reflected
        // while this fragment's view lives.
        for (EmployeeVO data : lstEmployee) {
            BaseSpinnerVO spinnerData = new BaseSpinnerVO();
            spinnerData.setKey(data.getUser_id());
            spinnerData.setName(data.getUser_name());
            listSpinnerEmployee.add(spinnerData);
        }
        // 适配
        mWMBillAdapterAllot = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataAllot, 1, this);
        // These two assignments replace the allotment and purchase adapters created in
        // initWindowBill with new ones over the same lists. The httpBill* handlers and
        // openOrCloseWindowBill use whatever instance the field holds by then.
        mWMBillAdapterPurchase = new QueryBillAdapter(mBaseFragmentActivity, mWMBillListDataPurchase, 2, this);
    }

    /**
     * 打开单据选择窗口
     */
    private void openOrCloseWindowBillSelect() {
        // Same toggle pattern as the bill list window. Here the flag is flipped even when removal
        // throws, so a failed removal still counts as closed.
        if (mWindowManagerBillSelect != null) {
            if (mIsWindowMangerShowBillSelect) {
                // A failed removeView is only logged, so a close from the confirm handler cannot
                // crash the screen.
                try {
                    mWindowManagerBillSelect.removeView(mWindowManagerViewBillSelect);
                } catch (Exception ex) {
                    LogUtil.printGlobalLog(ex.getMessage());
                }
            } else {
                mWindowManagerBillSelect.addView(mWindowManagerViewBillSelect, mWindowManagerParamsBillSelect);
            }
            mIsWindowMangerShowBillSelect = !mIsWindowMangerShowBillSelect;
        }
    }

    /**
     * Makes the activity's shared top button a save button each time this fragment becomes active,
     * replacing any listener another fragment set.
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

    /**
     * Blanks and hides the shared button so the next fragment does not show this save action.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    /**
     * Assembles the save request from the current choices. Any earlier value of mHttpType is
     * overwritten, so the reply goes to httpSave.
     */
    private void onSave() {
        // 请求
        mHttpType = HTTP_SAVE;
        Map<String, String> bodyMap = new HashMap<>();
        // Sent as it is, including null when the fragment got no arguments.
        bodyMap.put("id", mBillId);
        bodyMap.put("shop", shopSpinnerVo.getKey());
        // 全部数据
        if (mCbAll.isChecked()) {
            // With the all-data box checked, only id, shop and mode=stock are sent, and every
            // other filter and the bill number are ignored.
            bodyMap.put("mode", "stock");
        } else {
            // 分类
            if (classSpinnerVo != null) {
                // The choice callbacks set a selection to null when the same item is picked twice.
                // The null checks here leave such a filter out of the request.
                bodyMap.put("class", classSpinnerVo.getKey());
            }
            // 品牌
            String brandId = brandSpinnerVo != null ? brandSpinnerVo.getKey() : "";
            // Brand is sent only when chosen and not the "all" entry. For example, key -1 or an
            // empty key omits brand, and key 12 sends brand=12.
            if (!TextUtils.isEmpty(brandId) && !brandId.equals("-1")) {
                bodyMap.put("brand", brandId);
            }
            // 材质
            if (qualitySpinnerVo != null) {
                bodyMap.put("material", qualitySpinnerVo.getKey());
            }
            // 成色
            if (colorSpinnerVo != null) {
                bodyMap.put("condition", colorSpinnerVo.getKey());
            }
            // 样式
            if (styleSpinnerVo != null) {
                bodyMap.put("variety", styleSpinnerVo.getKey());
            }
            // 仓库
            String deptId = deptSpinnerVo != null ? deptSpinnerVo.getKey() : "";
            // Same rule for depot. onAfterChooseShop sets deptSpinnerVo to null after a shop
            // change, so the depot is left out until one is picked again.
            if (!TextUtils.isEmpty(deptId) && !deptId.equals("-1")) {
                bodyMap.put("depot", deptId);
            }
            // billType is tied to the bill number: it is added only when a number is present, and
            // maps the chosen key to allot, purchase or sort.
            String billCode = mTvBillNo.getInputValue();
            // 单据编号
            if (!TextUtils.isEmpty(billCode)) {
                bodyMap.put("billCode", billCode);
                // 类型
                if (DIAOBODAN.equals(mBillType.getInputValue().getKey())) {
                    // 调拨单
                    bodyMap.put("billType", "allot");
                } else if (CAIGOUDAN.equals(mBillType.getInputValue().getKey())) {
                    // 采购单
                    bodyMap.put("billType", "purchase");
                } else {
                    // 分货单
                    bodyMap.put("billType", "sort");
                }
            }
        }
        // The reply comes back through onUploadFinish with mHttpType still equal to HTTP_SAVE,
        // unless another request has been sent meanwhile.
        mBaseFragmentActivity.request(bodyMap, UrlType.LABEL_PRINT_LOAD, "...");
    }

    /**
     * Single entry point for every reply. The handler is chosen by the value mHttpType holds when
     * the reply arrives, not by the URL that was called.
     */
    @Override
    public void onUploadFinish(String bodyJson) {
        // A value with no case is ignored, and the reply is dropped.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(bodyJson);
                break;
            case HTTP_DOWN_SUPPLIER:
                // 下载供应商
                httpDownSupplier(bodyJson);
                break;
            case HTTP_BILL_ALLOT:
                // 调拨单
                httpBillAllot(bodyJson);
                break;
            case HTTP_BILL_PURCHASE:
                // 采购单
                httpBillPurchase(bodyJson);
                break;
            case HTTP_BILL_ITEM:
                // 分货单
                httpBillItem(bodyJson);
                break;
        }
    }

    /**
     * 下载供应商
     */
    private void httpDownSupplier(String json) {
        // Replaces the supplier list completely. A missing or empty reply leaves no suppliers, and
        // a repeated download does not create duplicates.
        ResponseSupplierVO responseVo = JsonUtils.fromJson(json, ResponseSupplierVO.class);
        listSpinnerSupplier.clear();
        if (responseVo != null && responseVo.getData() != null) {
            List<SupplierVO> list = responseVo.getData();
            for (SupplierVO vo : list) {
                BaseSpinnerVO spinnerData = new BaseSpinnerVO();
                spinnerData.setKey(vo.getId());
                spinnerData.setName(vo.getTitle());
                listSpinnerSupplier.add(spinnerData);
            }
        }
    }

    /**
     * Requests base info of type supplier. Its reply fills listSpinnerSupplier, which the query
     * window's supplier picker shows.
     */
    private void httpSupplier() {
        mHttpType = HTTP_DOWN_SUPPLIER;
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("dType", "supplier");
        mBaseFragmentActivity.request(bodyMap, UrlType.GET_BASE_INFO, "供应商获取中...");
    }

    /**
     * 调拨单数据
     */
    private void httpBillAllot(String json) {
        // The TypeToken keeps the generic element type, so the JSON array is parsed into
        // QueryBillVO objects rather than generic maps.
        Type listType = new TypeToken<List<QueryBillVO>>() {
        }.getType();
        List<QueryBillVO> mDataList = JsonUtils.fromJson(json, listType);
        // The adapter holds this list object, so it is cleared and refilled in place rather than
        // replaced. A null parse result leaves it empty.
        mWMBillListDataAllot.clear();
        if (mDataList != null) {
            mWMBillListDataAllot.addAll(mDataList);
        }
        // Without this call the list view would keep showing the old rows.
        mWMBillAdapterAllot.notifyDataSetChanged();
    }

    /**
     * 采购单数据
     */
    private void httpBillPurchase(String json) {
        // Same in-place refill as httpBillAllot, for the purchase list and its adapter.
        Type listType = new TypeToken<List<QueryBillVO>>() {
        }.getType();
        List<QueryBillVO> mDataList = JsonUtils.fromJson(json, listType);
        mWMBillListDataPurchase.clear();
        if (mDataList != null) {
            mWMBillListDataPurchase.addAll(mDataList);
        }
        mWMBillAdapterPurchase.notifyDataSetChanged();
    }

    /**
     * 分货单数据
     */
    private void httpBillItem(String json) {
        // Same in-place refill, for the distribution list and its adapter.
        Type listType = new TypeToken<List<QueryBillVO>>() {
        }.getType();
        List<QueryBillVO> mDataList = JsonUtils.fromJson(json, listType);
        mWMBillListDataItem.clear();
        if (mDataList != null) {
            mWMBillListDataItem.addAll(mDataList);
        }
        mWMBillAdapterItem.notifyDataSetChanged();
    }

    /**
     * 保存
     */
    private void httpSave(String json) {
        // Parses the reply into a map and checks its state entry. True closes the fragment;
        // otherwise the reply's msg is shown, or 保存失败 when msg is empty.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> entity = JsonUtils.fromJson(json, type);
        if ((Boolean) entity.get("state")) {
            closeFragment();
        } else {
            String alertMsg = (String) entity.get("msg");
            if (TextUtils.isEmpty(alertMsg)) {
                alertMsg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, alertMsg);
        }
    }

    @Override
    protected int getAction() {
        return 632;
    }

    /**
     * Called by a QueryBillAdapter when a bill row is tapped. That can only happen while the list
     * window is open, so the toggle closes it before the bill code is copied into the bill number
     * field.
     */
    @Override
    public void onQueryBillClick(QueryBillVO entity) {
        openOrCloseWindowBill();
        mTvBillNo.setInputValue(entity.getBill_code());
    }

    @Override
    protected String getName() {
        return "批量导入";
    }

    /**
     * Applies a newly picked distribution shop. It rebuilds the depot choices for that shop, with
     * a -1 "all" entry when there are any, and clears the previous depot choice.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO data) {
        String key = data.getKey();
        // 仓库数据
        ArrayList<DepotVO> lstDepot = mCacheStaticUtil.getDepotByShopId(key);
        ArrayList<BaseSpinnerVO> list = new ArrayList<>();
        if (lstDepot != null) {
            for (DepotVO dt : lstDepot) {
                BaseSpinnerVO spinnerData = new BaseSpinnerVO();
                spinnerData.setKey(dt.getDepot_id());
                spinnerData.setName(dt.getDepot_name());
                list.add(spinnerData);
            }
        }
        // 插入第一个
        if (list.size() > 0) {
            BaseSpinnerVO spinnerVoAll = new BaseSpinnerVO();
            spinnerVoAll.setKey("-1");
            spinnerVoAll.setName("全部仓库");
            list.add(0, spinnerVoAll);
        }
        // Set to null rather than emptied, so onSave's null check leaves depot out until a new one
        // is picked.
        deptSpinnerVo = null;
        mObjectSpinnerDepot.setInputValue("");
        // Cleared and refilled in place, because the depot button's handler reads this same list
        // object.
        listDepotAll.clear();
        listDepotAll.addAll(list);
        this.shopSpinnerVo = data;
        mObjectSpinnerShop.setInputValue(data.getName());
    }

    /**
     * Applies a newly picked receiving shop for allotment queries. It rebuilds listDepotIn, with a
     * -1 "all" entry when the shop has depots, and resets the receiving depot.
     */
    @Override
    protected void onAfterChooseShopIn(BaseSpinnerVO data) {
        listDepotIn.clear();
        String key = data.getKey();
        // 仓库数据
        ArrayList<DepotVO> lstDepot = mCacheStaticUtil.getDepotByShopId(key);
        if (lstDepot != null) {
            for (DepotVO dt : lstDepot) {
                BaseSpinnerVO spinnerData = new BaseSpinnerVO();
                spinnerData.setKey(dt.getDepot_id());
                spinnerData.setName(dt.getDepot_name());
                listDepotIn.add(spinnerData);
            }
        }
        // 插入第一个
        if (listDepotIn.size() > 0) {
            BaseSpinnerVO spinnerVoAll = new BaseSpinnerVO();
            spinnerVoAll.setKey("-1");
            spinnerVoAll.setName("全部仓库");
            listDepotIn.add(0, spinnerVoAll);
        }
        // A fresh empty object instead of null, because the query confirm handler calls getKey on
        // it directly.
        this.deptInSpinnerVo = new BaseSpinnerVO();
        mWMBillSpinnerInDepot.setInputValue("");
        shopInSpinnerVo = data;
        mWMBillSpinnerInShop.setInputValue(data.getName());
    }

    /**
     * Mirror of onAfterChooseShopIn for the sending side: it rebuilds listDepotOut, resets the
     * sending depot to an empty object and shows the new shop's name.
     */
    @Override
    protected void onAfterChooseShopOut(BaseSpinnerVO data) {
        listDepotOut.clear();
        String key = data.getKey();
        // 仓库数据
        ArrayList<DepotVO> lstDepot = mCacheStaticUtil.getDepotByShopId(key);
        if (lstDepot != null) {
            for (DepotVO dt : lstDepot) {
                BaseSpinnerVO spinnerData = new BaseSpinnerVO();
                spinnerData.setKey(dt.getDepot_id());
                spinnerData.setName(dt.getDepot_name());
                listDepotOut.add(spinnerData);
            }
        }
        // 插入第一个
        if (listDepotOut.size() > 0) {
            BaseSpinnerVO spinnerVoAll = new BaseSpinnerVO();
            spinnerVoAll.setKey("-1");
            spinnerVoAll.setName("全部仓库");
            listDepotOut.add(0, spinnerVoAll);
        }
        this.deptOutSpinnerVo = new BaseSpinnerVO();
        mWMBillSpinnerOutDepot.setInputValue("");
        shopOutSpinnerVo = data;
        mWMBillSpinnerOutShop.setInputValue(data.getName());
    }

    /**
     * Stores the picked depot, including the -1 "all" entry, which onSave treats as no depot
     * filter.
     */
    protected void onAfterChooseDept(BaseSpinnerVO data) {
        deptSpinnerVo = data;
        mObjectSpinnerDepot.setInputValue(data.getName());
    }

    @Override
    protected void onAfterChooseDeptIn(BaseSpinnerVO data) {
        deptInSpinnerVo = data;
        mWMBillSpinnerInDepot.setInputValue(data.getName());
    }

    @Override
    protected void onAfterChooseDeptOut(BaseSpinnerVO data) {
        deptOutSpinnerVo = data;
        mWMBillSpinnerOutDepot.setInputValue(data.getName());
    }

    @Override
    protected void onAfterChooseSupplier(BaseSpinnerVO data) {
        supplierSpinnerVo = data;
        mWMBillSpinnerSupplier.setInputValue(data.getName());
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO data) {
        employeeSpinnerVo = data;
        mWMBillSpinnerUser.setInputValue(data.getName());
    }

    /**
     * Picking the item already chosen clears the choice. Two selections match when both names are
     * empty or both are non-empty and equal. For example, picking 全部品牌 twice sets brandSpinnerVo
     * to null, blanks the button and unmarks the item, and the next pick sets it again through the
     * else branch.
     */
    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO data) {
        if (brandSpinnerVo != null && data != null
                && ((TextUtils.isEmpty(brandSpinnerVo.getName()) && TextUtils.isEmpty(data.getName())) //
                || (!TextUtils.isEmpty(brandSpinnerVo.getName()) && !TextUtils.isEmpty(data.getName()) //
                && brandSpinnerVo.getName().equals(data.getName())))) {
            brandSpinnerVo = null;
            mObjectSpinnerBrand.setInputValue("");
            data.setSelect(false);
        } else {
            brandSpinnerVo = data;
            mObjectSpinnerBrand.setInputValue(brandSpinnerVo.getName());
        }
    }

    /**
     * Same pick-again-to-clear rule as brand. A cleared class is null, so onSave sends no class
     * filter.
     */
    @Override
    protected void onAfterChooseClass(BaseSpinnerVO data) {
        if (classSpinnerVo != null && data != null
                && ((TextUtils.isEmpty(classSpinnerVo.getName()) && TextUtils.isEmpty(data.getName())) //
                || (!TextUtils.isEmpty(classSpinnerVo.getName()) && !TextUtils.isEmpty(data.getName()) //
                && classSpinnerVo.getName().equals(data.getName())))) {
            classSpinnerVo = null;
            mBtnClasses.setInputValue("");
            data.setSelect(false);
        } else {
            classSpinnerVo = data;
            mBtnClasses.setInputValue(classSpinnerVo.getName());
        }
    }

    /**
     * Same pick-again-to-clear rule. Choices are compared by name, so two materials with equal
     * names count as one.
     */
    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO data) {
        if (qualitySpinnerVo != null && data != null
                && ((TextUtils.isEmpty(qualitySpinnerVo.getName()) && TextUtils.isEmpty(data.getName())) //
                || (!TextUtils.isEmpty(qualitySpinnerVo.getName()) && !TextUtils.isEmpty(data.getName()) //
                && qualitySpinnerVo.getName().equals(data.getName())))) {
            qualitySpinnerVo = null;
            mBtnQuality.setInputValue("");
            data.setSelect(false);
        } else {
            qualitySpinnerVo = data;
            mBtnQuality.setInputValue(qualitySpinnerVo.getName());
        }
    }

    /**
     * Same pick-again-to-clear rule for condition. A null selection keeps condition out of the
     * save request.
     */
    @Override
    protected void onAfterChooseColor(BaseSpinnerVO data) {
        if (colorSpinnerVo != null && data != null
                && ((TextUtils.isEmpty(colorSpinnerVo.getName()) && TextUtils.isEmpty(data.getName())) //
                || (!TextUtils.isEmpty(colorSpinnerVo.getName()) && !TextUtils.isEmpty(data.getName()) //
                && colorSpinnerVo.getName().equals(data.getName())))) {
            colorSpinnerVo = null;
            mBtnColor.setInputValue("");
            data.setSelect(false);
        } else {
            colorSpinnerVo = data;
            mBtnColor.setInputValue(colorSpinnerVo.getName());
        }
    }

    /**
     * Same pick-again-to-clear rule for style. A null selection keeps variety out of the save
     * request.
     */
    @Override
    protected void onAfterChooseStyle(BaseSpinnerVO data) {
        if (styleSpinnerVo != null && data != null
                && ((TextUtils.isEmpty(styleSpinnerVo.getName()) && TextUtils.isEmpty(data.getName())) //
                || (!TextUtils.isEmpty(styleSpinnerVo.getName()) && !TextUtils.isEmpty(data.getName()) //
                && styleSpinnerVo.getName().equals(data.getName())))) {
            styleSpinnerVo = null;
            mBtnStyle.setInputValue("");
            data.setSelect(false);
        } else {
            styleSpinnerVo = data;
            mBtnStyle.setInputValue(styleSpinnerVo.getName());
        }
    }

    /**
     * Handles the eight TYPE_ codes defined here. Each branch first closes the grid with a null
     * title and code 0, then applies the pick to the matching field and button.
     */
    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO data, int type) {
        if (type == TYPE_DEPOT) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseDept(data);
        } else if (type == TYPE_SHOP) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseShop(data);
        } else if (type == TYPE_DEPOT_IN) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseDeptIn(data);
        } else if (type == TYPE_DEPOT_OUT) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseDeptOut(data);
        } else if (type == TYPE_SHOP_IN) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseShopIn(data);
        } else if (type == TYPE_SHOP_OUT) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseShopOut(data);
        } else if (type == TYPE_EMPLOYEE) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseEmployee(data);
        } else if (type == TYPE_SUPPLIER) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseSupplier(data);
        } else {
            // Every other code, including the plain numbers passed by the brand, class, material,
            // condition and style buttons, is handled by the base class.
            super.onWindowGrid2MoreClick(data, type);
        }
    }
}
